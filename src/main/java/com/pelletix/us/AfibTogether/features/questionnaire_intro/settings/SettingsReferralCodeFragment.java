/*
 * Shows the user's organization referral code and name, kept in step with SettingsViewModel's
 * organization LiveData, and offers change and remove actions. Change starts
 * OrganizationCodeActivity for a result. Remove shows a nested confirmation dialog whose OK button
 * calls this fragment's onDelete listener, which clears the organization and goes back. Going back
 * posts "SettingsFragment" to the LiveData taken from a QuestionnaireIntroActivity host. Page
 * entry and taps are reported to Adobe Mobile Analytics, and lifecycle collection follows resume
 * and pause.
 */
package com.pelletix.us.AfibTogether.features.questionnaire_intro.settings;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.MutableLiveData;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.adobe.mobile.Analytics;
import com.adobe.mobile.Config;
import com.pelletix.us.AfibTogether.R;
import com.pelletix.us.AfibTogether.features.organization_code.OrganizationCodeActivity;
import com.pelletix.us.AfibTogether.features.questionnaire_intro.QuestionnaireIntroActivity;
import com.pelletix.us.AfibTogether.features.shared.BaseFragment;

import java.util.HashMap;

/**
 * Referral code settings page.
 */
public class SettingsReferralCodeFragment extends BaseFragment {

    public static final String TAG = SettingsReferralCodeFragment.class.getSimpleName();
    /**
     * Fits in 16 bits, which a fragment's startActivityForResult requires of its request code.
     */
    private static final int REQUEST_ORGANIZATION_CODE = 0x8416;

    private Unbinder mBind;
    private MutableLiveData<String> mFragmentLoaded;
    private SettingsViewModel mViewModel;

    @BindView(R.id.settings_text_organization_code) TextView organizationCode;
    @BindView(R.id.settings_text_organization_name) TextView organizationName;
    @BindView(R.id.settings_option_remove_referral_code) TextView removeReferralCode;

    public static SettingsReferralCodeFragment newInstance() {
        // Passes null; onViewCreated fills mFragmentLoaded when the host is a
        // QuestionnaireIntroActivity.
        return newInstance(null);
    }

    public static SettingsReferralCodeFragment newInstance(MutableLiveData<String> fragmentLoaded) {
        final SettingsReferralCodeFragment fragment = new SettingsReferralCodeFragment();
        fragment.setFragmentLoaded(fragmentLoaded);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);
        // Enables onCreateOptionsMenu, which sets this page's title and back arrow.
        setHasOptionsMenu(true);

        // Initiate tracking with AA
        Config.setContext(getActivity().getApplicationContext());
        String pageName = "Settings|Referral Code";
        // Sends one page view each time onCreate runs, which includes recreation.
        trackActivity(pageName);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstance) {
        return inflater.inflate(R.layout.fragment_settings_referral_code, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binds the three labels and both click handlers before any of them is used below.
        mBind = ButterKnife.bind(this, view);

        Activity activity = getActivity();
        if (activity instanceof QuestionnaireIntroActivity) {
            // onBackPressed needs this to be non-null, and that includes the call that follows
            // removal in onDelete.
            mFragmentLoaded = ((QuestionnaireIntroActivity) activity).getFragmentLoaded();
        }

        // The placeholders are set first, and the observer below overwrites them once the view
        // model reports an organization.
        initNoOrganization();
        initViewModel();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mBind.unbind();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        final Activity activity = getActivity();
        if (activity instanceof QuestionnaireIntroActivity) {
            final QuestionnaireIntroActivity introActivity = ((QuestionnaireIntroActivity) activity);
            introActivity.setTitle(getString(R.string.settings_referral_code_title));
            introActivity.setToolbarBackVisible(true);
        }

        menu.clear();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onBackPressed() {
        mFragmentLoaded.postValue("SettingsFragment");
        return true;
    }

    private void setFragmentLoaded(MutableLiveData<String> fragmentLoaded) {
        mFragmentLoaded = fragmentLoaded;
    }

    private void initNoOrganization() {
        // Formats each label with an empty value until an organization is known.
        organizationCode.setText(getString(R.string.settings_text_organization_code, ""));
        organizationName.setText(getString(R.string.settings_text_organization_name, ""));
    }

    private void initViewModel() {
        // The observer is tied to this fragment's view lifecycle, so updates arrive only while it is at
        // least STARTED.
        mViewModel = getViewModel(SettingsViewModel.class);
        // Observing through the view lifecycle drops the observer when the view is destroyed, so
        // it never touches views that are unbound.
        mViewModel.getOrganization().observe(getViewLifecycleOwner(), organization -> {
            // A null organization only hides Remove; the labels keep whatever they showed before.
            removeReferralCode.setVisibility(organization != null ? View.VISIBLE : View.GONE);
            if (organization != null) {
                organizationCode.setText(getString(R.string.settings_text_organization_code, organization.getReferralCode()));
                organizationName.setText(getString(R.string.settings_text_organization_name, organization.getName()));
            }
        });
    }

    @OnClick(R.id.settings_option_change_referral_code)
    void onClickChangeReferralCode() {
        final Intent intent = OrganizationCodeActivity.getStartIntent(getContext());
        // The result is delivered to this fragment's onActivityResult with
        // REQUEST_ORGANIZATION_CODE.
        startActivityForResult(intent, REQUEST_ORGANIZATION_CODE);

        // Track the actions in AA
        trackActivityAction(" Settings|Referral Code|Settings|Change Referral Code", "Settings|Referral Code","internal");

    }

    @OnClick(R.id.settings_option_remove_referral_code)
    void onClickRemoveReferralCode() {
        final RemoveReferralCodeDialogFragment fragment = new RemoveReferralCodeDialogFragment();
        // Shown through the child fragment manager so that the dialog's getParentFragment returns
        // this fragment, which it needs to reach onDelete.
        fragment.show(getChildFragmentManager(), null);

        // Track the actions in AA
        trackActivityAction(" Settings|Referral Code|Settings|Remove Referral Code", "Settings|Referral Code","internal");

    }

    /**
     * A field, so the dialog can pass it straight to setPositiveButton. It clears the stored
     * organization and then leaves the page.
     */
    private final DialogInterface.OnClickListener onDelete = (dialog, which) -> {
        mViewModel.clearOrganization();
        onBackPressed();
    };

    /**
     * A static nested class, so the framework can recreate it after a configuration change; it
     * reaches its listener through the parent fragment and holds no reference of its own.
     */
    public static class RemoveReferralCodeDialogFragment extends DialogFragment {

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            // Assumes the dialog was shown from this fragment's child manager; any other parent
            // fails the cast, and a missing parent fails at parent.onDelete.
            final SettingsReferralCodeFragment parent = (SettingsReferralCodeFragment) getParentFragment();
            return new AlertDialog.Builder(getContext())
                    .setTitle(R.string.settings_remove_organization_title)
                    .setMessage(R.string.settings_remove_organization_message)
                    .setPositiveButton(R.string.button_ok, parent.onDelete)
                    .setNegativeButton(R.string.button_cancel, null)
                    .create();
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Pairs with the pause call in onPause.
        Config.collectLifecycleData();
    }

    @Override
    public void onPause() {
        super.onPause();
        Config.pauseCollectingLifecycleData();
    }

    // Tracking entry to this page
    private void trackActivity(String pageName) {

        final HashMap<String, Object> contextData = new HashMap<>();

        contextData.put("pcc.content.pagename", pageName);
        contextData.put("pcc.content.country", "US");
        contextData.put("pcc.content.platform", "android");
        contextData.put("pcc.content.language", "en");
        contextData.put("pcc.content.appname", getString(R.string.appname_value));
        Analytics.trackState(pageName, contextData);
    }

    // Tracking user actions on this page
    private void trackActivityAction(String linkName, String pageName, String internal) {

        final HashMap<String, Object> contextData = new HashMap<>();

        contextData.put("pcc.content.linkname", linkName);
        contextData.put("pcc.content.pagename", pageName);
        // The parameter named internal carries the link type; both callers pass "internal".
        contextData.put("pcc.content.linktype", internal);
        contextData.put("pcc.content.appname", getString(R.string.appname_value));
        // linkName is both the action name and a context value.
        Analytics.trackAction(linkName, contextData);
    }
}
