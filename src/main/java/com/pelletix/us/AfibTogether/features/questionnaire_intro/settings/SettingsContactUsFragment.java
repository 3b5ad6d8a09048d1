/*
 * Shows the contact page and underlines the contact link text. A tap on the link opens a
 * confirm-before-leaving dialog that carries the link. Going back posts the name
 * "SettingsFragment" to a LiveData taken from the QuestionnaireIntroActivity host, so that field
 * must be set before back is pressed. Page entry and link taps are reported to Adobe Mobile
 * Analytics, and lifecycle collection follows resume and pause.
 */
package com.pelletix.us.AfibTogether.features.questionnaire_intro.settings;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.MutableLiveData;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.adobe.mobile.Analytics;
import com.adobe.mobile.Config;
import com.pelletix.us.AfibTogether.R;
import com.pelletix.us.AfibTogether.features.questionnaire_intro.QuestionnaireIntroActivity;
import com.pelletix.us.AfibTogether.features.shared.BaseFragment;
import com.pelletix.us.AfibTogether.features.shared.ConfirmExitToWebLinkDialogFragment;
import com.pelletix.us.AfibTogether.util.MiscUtilities;

import java.util.HashMap;

/**
 * Fragment to display the contact us page.
 */
public class SettingsContactUsFragment extends BaseFragment {

    public static final String TAG = SettingsContactUsFragment.class.getSimpleName();

    private Unbinder mBind;
    private MutableLiveData<String> mFragmentLoaded;

    @BindView(R.id.settings_text_contact_url) TextView contactUrl;

    public static SettingsContactUsFragment newInstance() {
        // Passes null, so mFragmentLoaded stays unset until onViewCreated reads it from a
        // QuestionnaireIntroActivity host.
        return newInstance(null);
    }

    private static SettingsContactUsFragment newInstance(MutableLiveData<String>  fragmentLoaded) {
        final SettingsContactUsFragment fragment = new SettingsContactUsFragment();
        fragment.setFragmentLoaded(fragmentLoaded);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);
        // Without this, onCreateOptionsMenu is not called and the toolbar keeps the previous
        // page's title and no back arrow.
        setHasOptionsMenu(true);

        // Initiate tracking with AA
        Config.setContext(getActivity().getApplicationContext());
        String pageName = "Settings|Contact Us";
        // Sends one page view each time onCreate runs, which includes recreation after a
        // configuration change.
        trackActivity(pageName);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstance) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_settings_contact_us, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binds contactUrl and its click handler; the Unbinder is kept so onDestroyView can
        // release them.
        mBind = ButterKnife.bind(this, view);

        Activity activity = getActivity();
        if (activity instanceof QuestionnaireIntroActivity) {
            // This replaces any value given to newInstance. With any other host the field keeps
            // that value, and onBackPressed needs it to be non-null.
            mFragmentLoaded = ((QuestionnaireIntroActivity) activity).getFragmentLoaded();
        }

        // Must follow binding, since initUrls writes to the bound contactUrl view.
        initUrls();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the view references and listener so this fragment does not keep the destroyed view
        // alive.
        mBind.unbind();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        final Activity activity = getActivity();
        if (activity instanceof QuestionnaireIntroActivity) {
            final QuestionnaireIntroActivity introActivity = ((QuestionnaireIntroActivity) activity);
            introActivity.setTitle(getString(R.string.settings_contact_us_title));
            introActivity.setToolbarBackVisible(true);
        }

        // Removes every menu item on this page; the toolbar's home arrow is not a menu item and
        // still reaches onOptionsItemSelected.
        menu.clear();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The toolbar up arrow is handled the same way as the back key.
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onBackPressed() {
        // postValue hands the value to the main thread later, so observers see it after this
        // method returns.
        mFragmentLoaded.postValue("SettingsFragment");
        return true;
    }

    private void setFragmentLoaded(MutableLiveData<String> fragmentLoaded) {
        mFragmentLoaded = fragmentLoaded;
    }

    private void initUrls() {
        final String contactUrlString = getString(R.string.settings_text_contact_url);
        // Wraps the link text in <u> tags before the HTML conversion so the text shows as an
        // underlined link.
        final String contactUrlHtml = String.format("<u>%s</u>", contactUrlString);
        contactUrl.setText(MiscUtilities.fromHtml(contactUrlHtml));
        // The plain URL goes in the view tag so the click handler can read it without the markup.
        // For example, the text "x" is shown underlined while the tag stays "x".
        contactUrl.setTag(contactUrlString);
    }

    @OnClick(R.id.settings_text_contact_url)
    void onClickContactUrl() {
        final String message = getString(R.string.settings_text_leaving_app_message);
        final ConfirmExitToWebLinkDialogFragment dialogFragment =
                ConfirmExitToWebLinkDialogFragment.newInstance(message, (String) contactUrl.getTag());
        // The child fragment manager ties the dialog to this fragment; the null tag means no later
        // lookup by tag.
        dialogFragment.show(getChildFragmentManager(), null);

        // Track the actions in AA
        trackActivityAction("  Settings|Contact Us|Contact Company|https://www.company.example/contact","Settings|Contact Us","exit");
    }

    @Override
    public void onResume() {
        super.onResume();
        // Pairs with pauseCollectingLifecycleData in onPause, so lifecycle data is gathered only
        // while this page is in front.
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
        // The page-view context fixes the country, platform and language values and adds the
        // localized app name.
        contextData.put("pcc.content.appname", getString(R.string.appname_value));
        Analytics.trackState(pageName, contextData);
    }

    // Tracking user actions on this page
    private void trackActivityAction(String linkName, String pageName, String linkType) {

        final HashMap<String, Object> contextData = new HashMap<>();

        contextData.put("pcc.content.linkname", linkName);
        contextData.put("pcc.content.pagename", pageName);
        contextData.put("pcc.content.linktype", linkType);
        contextData.put("pcc.content.appname", getString(R.string.appname_value));
        // linkName is used both as the action name and as a context value; link type replaces the
        // locale fields of the page view.
        Analytics.trackAction(linkName, contextData);
    }
}
