/*
 * Shows a settings screen where the user can enter, change or remove an organization referral
 * code, pick a text size, expand the disclaimer and contact sections, and open the terms or
 * on-boarding screens. ButterKnife binds the views in onViewCreated and unbinds them in
 * onDestroyView, so every view access must fall between those two calls. Two view models drive the
 * referral section. SettingsViewModel's organization decides whether the entry form or the
 * organization details are visible, and OrganizationCodeViewModel's UI state follows a code
 * submission through loading, error or success. The chosen text size is saved in MiscPreferences
 * and applied to this screen's text views and to three views of QuestionnaireIntroActivity.
 */
package com.pelletix.us.AfibTogether.features.questionnaire_intro.settings;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.pelletix.us.AfibTogether.R;
import com.pelletix.us.AfibTogether.features.on_boarding.OnBoardingActivity;
import com.pelletix.us.AfibTogether.features.organization_code.OrganizationCodeActivity;
import com.pelletix.us.AfibTogether.features.organization_code.OrganizationCodeSettingsActivity;
import com.pelletix.us.AfibTogether.features.organization_code.OrganizationCodeViewModel;
import com.pelletix.us.AfibTogether.features.questionnaire_intro.QuestionnaireIntroActivity;
import com.pelletix.us.AfibTogether.features.shared.BaseFragment;
import com.pelletix.us.AfibTogether.features.shared.ConfirmExitToWebLinkDialogFragment;
import com.pelletix.us.AfibTogether.features.terms.TermsActivity;
import com.pelletix.us.AfibTogether.model.Organization;
import com.pelletix.us.AfibTogether.pref.MiscPreferences;
import com.pelletix.us.AfibTogether.util.AdobeUtil;
import com.pelletix.us.AfibTogether.util.MiscUtilities;
import com.pelletix.us.AfibTogether.util.SimpleTextWatcher;

/**
 * getViewModel, hideKeyboard and onBackPressed are called here without being declared in this
 * class, so they are inherited from BaseFragment.
 */
public class SettingsFragment extends BaseFragment {
    public static final String TAG = "SettingsFragment";

    @BindView(R.id.tv_heading)
    TextView tv_page_heading;
    @BindView(R.id.settings_scrollView)
    NestedScrollView settings_scrollView;
    @BindView(R.id.tv_setting_heading)
    TextView tv_settings_heading;
    @BindView(R.id.lv_referral_code)
    LinearLayout lv_referral_code_entry;
    @BindView(R.id.tv_org_code_error)
    TextView tv_org_code_error;
    @BindView(R.id.progressbar_continue)
    ProgressBar mProgressBar;
    @BindView(R.id.btn_continue)
    Button btn_continue;
    @BindView(R.id.tv_referralCode)
    TextView tv_referralCode_heading;
    @BindView(R.id.et_referral_code)
    EditText et_referralCode;
    @BindView(R.id.lv_organization)
    LinearLayout lv_organization_details;
    @BindView(R.id.tv_org_code)
    TextView tv_organization_code;
    @BindView(R.id.tv_org_name)
    TextView tv_organization_name;
    @BindView(R.id.btn_change_referral_code)
    Button btn_change_ref_code;
    @BindView(R.id.btn_remove_referral_code)
    Button btn_remove_ref_code;
    @BindView(R.id.tv_fontSize)
    TextView tv_fontSize_heading;
    @BindView(R.id.fontSizeSeekbar)
    SeekBar fontSizeSeekbar;
    @BindView(R.id.tv_fontsmall)
    TextView tv_fontsmall;
    @BindView(R.id.tv_fontmedium)
    TextView tv_fontmedium;
    @BindView(R.id.tv_fontlarge)
    TextView tv_fontlarge;
    @BindView(R.id.tv_fontlarger)
    TextView tv_fontlarger;
    @BindView(R.id.tv_general_heading)
    TextView tv_general_heading;
    @BindView(R.id.tv_termspolicy)
    TextView tv_termspolicy_heading;
    @BindView(R.id.tv_disclaimer)
    TextView tv_disclaimer_heading;
    @BindView(R.id.tv_disclaimerDesc)
    TextView tv_disclaimer_desc;
    @BindView(R.id.tv_onboarding)
    TextView tv_onboarding_heading;
    @BindView(R.id.tv_contactUs)
    TextView tv_contactus_heading;
    @BindView(R.id.tv_contactUsDesc)
    TextView tv_contactus_desc;
    @BindView(R.id.tv_contactUsUrl)
    TextView tv_contactus_url;
    @BindView(R.id.referral_code_container)
    FrameLayout referral_code_container;
    @BindView(R.id.fontSize_group)
    Group fontsize_grp;
    @BindView(R.id.iv_expand_contact_us)
    ImageView iv_expand_contactus;
    @BindView(R.id.ll_contactUs)
    LinearLayout ll_contactus;
    @BindView(R.id.iv_expand_disclaimer)
    ImageView iv_expand_disclaimer;
    @BindView(R.id.iv_expand_font_size)
    ImageView iv_expand_fontsize;
    @BindView(R.id.iv_expand_referral_code)
    ImageView iv_expand_referral_code;
    @BindView(R.id.tv_set1)
    TextView tv_set1;
    @BindView(R.id.tv_set2)
    TextView tv_set2;
    

    /**
     * Holds the binding returned by ButterKnife.bind; onDestroyView calls unbind on it, which
     * needs onViewCreated to have run first.
     */
    private Unbinder unbinder;
    private OrganizationCodeViewModel organizationCodeViewModel;
    private SettingsViewModel settingsViewModel;
    /**
     * Created in onCreate, before setupFontSizeSeekBar reads the saved size step and the seek bar
     * listener writes new steps.
     */
    public MiscPreferences miscPreferences;
    /**
     * Set by newInstance and replaced in onViewCreated when the host is
     * QuestionnaireIntroActivity.
     */
    private MutableLiveData<String> fragmentLoaded;

    /**
     * Passes null, so no LiveData is attached unless onViewCreated takes one from the host
     * activity.
     */
    public static SettingsFragment newInstance() {
        return newInstance(null);
    }

    /**
     * Keeps the given LiveData in a field through setFragmentLoaded, not in the fragment's
     * arguments bundle.
     */
    public static SettingsFragment newInstance(MutableLiveData<String> fragmentLoaded) {
        SettingsFragment instance = new SettingsFragment();
        instance.setFragmentLoaded(fragmentLoaded);
        return instance;
    }

    /**
     * Registered as a field initializer, so registration happens while the fragment is
     * constructed; the Activity Result API requires this to happen before the fragment reaches the
     * created state. onClickChangeReferralCode launches it.
     */
    ActivityResultLauncher<Intent> changeReferralCodeLauncher =
            registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                    new ActivityResultCallback<ActivityResult>() {
                        @Override
                        public void onActivityResult(ActivityResult result) {

                            // Only this result code is acted on, so any other result, including a
                            // cancel (result code 0), is ignored.
                            if (result.getResultCode() == 0x8416) {
                                Intent intent = result.getData();

                            }
                        }
                    });

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needs requireContext, so it cannot be a field initializer; it must exist before
        // onViewCreated calls setupFontSizeSeekBar.
        miscPreferences = new MiscPreferences(requireContext());
        AdobeUtil.trackActivity(getContext(), "Settings");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_settings, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbind the bound fields are cleared, so delayed work posted earlier must check
        // getView before it touches them.
        unbinder.unbind();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Must come before the setup calls below, since each of them reads bound fields.
        unbinder = ButterKnife.bind(this, view);

        // Only under QuestionnaireIntroActivity does the fragment take the activity's LiveData and
        // record the footer-menu action. Under any other host, the value passed to newInstance
        // stays.
        if (getActivity() instanceof QuestionnaireIntroActivity) {

            fragmentLoaded = ((QuestionnaireIntroActivity) getActivity()).getFragmentLoaded();
            AdobeUtil.trackActivityAction(getContext(), "Risk Questionnaire", " Risk Questionnaire|footer menu|Settings", "internal");

        }

        // The referral code section starts collapsed each time the view is created;
        // onClickOptionReferralCode expands it.
        referral_code_container.setVisibility(View.GONE);

        setupReferralCodeInput();
        observeViewModels();
        setupFontSizeSeekBar();
        setupContactUrl();

    }

    /**
     * Used for STATE_WELCOME. The error text is made INVISIBLE rather than GONE, so it keeps its
     * space and the form does not shift when an error later appears.
     */
    private void showReferralCodeEntry() {

        et_referralCode.setHint("Enter Code");
        mProgressBar.setVisibility(View.GONE);
        tv_org_code_error.setVisibility(View.INVISIBLE);

    }

    /**
     * Used for STATE_WELCOME_ERROR, after the observer has set the message text.
     */
    private void showErrorState() {

        mProgressBar.setVisibility(View.GONE);
        tv_org_code_error.setVisibility(View.VISIBLE);

    }


    /**
     * The editor action listener returns false, so IME actions get their default handling. Each
     * text change re-evaluates the Continue button, and the last call sets the button's state for
     * whatever text is present now.
     */
    private void setupReferralCodeInput() {

        et_referralCode.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override

            public boolean onEditorAction(final TextView v,
                                          final int actionId,
                                          final KeyEvent event) {

                return false;

            }
        });

        et_referralCode.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {
                updateContinueButton();
            }
        });

        updateContinueButton();

    }

    /**
     * Maps the seek bar's progress, steps 0 to 3, onto six text-size tiers. It saves the step and
     * resizes the screen's text on every progress change, whether it comes from the user or from
     * code.
     */
    private void setupFontSizeSeekBar() {

        fontSizeSeekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                // Saved before any sizes are applied. Restoring the step during setup therefore
                // writes the same value back.
                miscPreferences.setFontSize(progress);


                // Each base size is parsed from a string resource, so Integer.parseInt throws
                // NumberFormatException if a resource is not a plain integer. For example, if
                // fontSize_21 holds 21, set4size becomes 19 at step 0, 21 at step 1, 23 at step 2
                // and 25 at step 3.
                int baseSize = Integer.parseInt(getString(R.string.fontSize_12));
                int set2size = Integer.parseInt(getString(R.string.fontSize_16));
                int set3size = Integer.parseInt(getString(R.string.fontSize_18));
                int set4size = Integer.parseInt(getString(R.string.fontSize_21));
                int set5size = Integer.parseInt(getString(R.string.fontSize_24));
                int set6size = Integer.parseInt(getString(R.string.fontSize_28));

                // Step 1 keeps the resource values, step 0 shrinks every tier, and steps 2 and 3
                // enlarge them. At those larger steps the top tier grows by twice as much (+4, +8)
                // as the tiers below it. Any other progress value leaves the resource values
                // unchanged.
                switch (progress) {
                    case 0:

                        set2size = set2size - 1;
                        set3size = set3size - 2;
                        set4size = set4size - 2;
                        set5size = set5size - 2;
                        set6size = set6size - 2;
                        break;

                    // Re-reads the same resources the declarations already used, so step 1 gives
                    // exactly the defaults.
                    case 1:
                        baseSize = Integer.parseInt(getString(R.string.fontSize_12));
                        set2size = Integer.parseInt(getString(R.string.fontSize_16));
                        set3size = Integer.parseInt(getString(R.string.fontSize_18));
                        set4size = Integer.parseInt(getString(R.string.fontSize_21));
                        set5size = Integer.parseInt(getString(R.string.fontSize_24));
                        set6size = Integer.parseInt(getString(R.string.fontSize_28));
                        break;

                    case 2:

                        set2size = set2size + 2;
                        set3size = set3size + 2;
                        set4size = set4size + 2;
                        set5size = set5size + 2;
                        set6size = set6size + 4;
                        break;

                    case 3:
                        set2size = set2size + 3;
                        set3size = set3size + 4;
                        set4size = set4size + 4;
                        set5size = set5size + 4;
                        set6size = set6size + 8;

                        break;

                }

                // Tiers by role: set6 for the page heading, set5 for section headings and the
                // organization lines, set4 for rows and buttons, set3 for descriptive text, and
                // set2 for the host activity's three views.
                tv_page_heading.setTextSize(TypedValue.COMPLEX_UNIT_SP, set6size);
                tv_settings_heading.setTextSize(TypedValue.COMPLEX_UNIT_SP, set5size);
                tv_referralCode_heading.setTextSize(TypedValue.COMPLEX_UNIT_SP, set4size);
                tv_set1.setTextSize(TypedValue.COMPLEX_UNIT_SP, set4size);
                btn_continue.setTextSize(TypedValue.COMPLEX_UNIT_SP, set4size);
                tv_organization_code.setTextSize(TypedValue.COMPLEX_UNIT_SP, set5size);
                tv_organization_name.setTextSize(TypedValue.COMPLEX_UNIT_SP, set5size);
                btn_change_ref_code.setTextSize(TypedValue.COMPLEX_UNIT_SP, set4size);
                btn_remove_ref_code.setTextSize(TypedValue.COMPLEX_UNIT_SP, set4size);
                tv_fontSize_heading.setTextSize(TypedValue.COMPLEX_UNIT_SP, set4size);
                tv_set2.setTextSize(TypedValue.COMPLEX_UNIT_SP, set4size);
                tv_fontsmall.setTextSize(TypedValue.COMPLEX_UNIT_SP, set4size);
                tv_fontmedium.setTextSize(TypedValue.COMPLEX_UNIT_SP, set4size);
                tv_fontlarge.setTextSize(TypedValue.COMPLEX_UNIT_SP, set4size);
                tv_fontlarger.setTextSize(TypedValue.COMPLEX_UNIT_SP, set4size);
                tv_general_heading.setTextSize(TypedValue.COMPLEX_UNIT_SP, set5size);
                tv_termspolicy_heading.setTextSize(TypedValue.COMPLEX_UNIT_SP, set4size);
                tv_disclaimer_heading.setTextSize(TypedValue.COMPLEX_UNIT_SP, set4size);
                tv_disclaimer_desc.setTextSize(TypedValue.COMPLEX_UNIT_SP, set3size);
                tv_onboarding_heading.setTextSize(TypedValue.COMPLEX_UNIT_SP, set4size);
                tv_contactus_heading.setTextSize(TypedValue.COMPLEX_UNIT_SP, set4size);
                tv_contactus_desc.setTextSize(TypedValue.COMPLEX_UNIT_SP, set3size);
                tv_contactus_url.setTextSize(TypedValue.COMPLEX_UNIT_SP, set3size);
                ((QuestionnaireIntroActivity)getActivity()).selfAssessment.setTextSize(TypedValue.COMPLEX_UNIT_SP, set2size);
               ((QuestionnaireIntroActivity)getActivity()).settings.setTextSize(TypedValue.COMPLEX_UNIT_SP, set2size);
                ((QuestionnaireIntroActivity)getActivity()).resources.setTextSize(TypedValue.COMPLEX_UNIT_SP, set2size);

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {


            }
        });

        // The saved value is applied after the listener is attached, so restoring it applies the
        // matching text sizes.
        fontSizeSeekbar.setProgress(miscPreferences.getFontSize());

    }

    /**
     * The visible text is the URL underlined through HTML markup, while the plain URL is kept as
     * the view's tag. onClickContactUrl reads that tag back, so the two must come from the same
     * string.
     */
    private void setupContactUrl() {

        String url = getString(R.string.settings_text_contact_url);
        String html = String.format("<u>%s</u>", url);

        tv_contactus_url.setText(MiscUtilities.fromHtml(html));
        tv_contactus_url.setTag(url);

    }
    
   

    /**
     * Both observers use getViewLifecycleOwner, so they stop at onDestroyView and are added again
     * each time a new view is created.
     */
    private void observeViewModels() {

        organizationCodeViewModel = getViewModel(OrganizationCodeViewModel.class);
        settingsViewModel = getViewModel(SettingsViewModel.class);

        // A non-null organization shows its details after a delay. Null clears the entry form and
        // shows it in place of the details.
        settingsViewModel.getOrganization().observe(getViewLifecycleOwner(), new Observer<Organization>() {
            @Override
            public void onChanged(@Nullable Organization organization) {

                if (organization != null) {

                    // This Runnable is not tied to the view lifecycle, so it may run after
                    // onDestroyView has unbound the views; it then only stores the name.
                    final Context appContext = requireContext().getApplicationContext();
                    // The application context is captured before the 500 ms delay, because
                    // requireContext would throw if the fragment has been detached by the time the
                    // Runnable runs.
                    new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                        public void run() {

                            try {
                                // The bound views are touched only while the fragment still has a
                                // view.
                                if (getView() != null) {
                                    lv_referral_code_entry.setVisibility(View.GONE);
                                    lv_organization_details.setVisibility(View.VISIBLE);
                                    tv_organization_code.setText(getString(R.string.settings_text_organization_code, organization.getReferralCode()));
                                    tv_organization_name.setText(getString(R.string.settings_text_organization_name, organization.getName()));
                                }

                                // Stores the organization's name under the org_code key of the
                                // organization.code preferences. removeOrganization writes an
                                // empty string to the same key.
                                SharedPreferences pref = appContext.getSharedPreferences("organization.code", Context.MODE_PRIVATE);
                                SharedPreferences.Editor editor = pref.edit();
                                // apply writes to disk asynchronously and reports no result.
                                editor.putString("org_code", organization.getName()).apply();
                            } catch (Exception e) {

                            }

                        }
                    }, 500);

                } else {

                    // Clearing the text fires the text watcher, which disables the Continue button
                    // and hides any error.
                    et_referralCode.setText("");
                    et_referralCode.setHint("Enter Code");

                    lv_referral_code_entry.setVisibility(View.VISIBLE);
                    lv_organization_details.setVisibility(View.GONE);
                }

            }
        });



        // Follows a submitted code through its states; these states come only from submitCode or
        // from the view model itself.
        organizationCodeViewModel.getUiState().observe(getViewLifecycleOwner(), new Observer<OrganizationCodeViewModel.UIState>() {
            @Override
            public void onChanged(@Nullable OrganizationCodeViewModel.UIState uiState) {

                if (uiState != null) {

                    switch (uiState.getState()) {

                        // waiting for input
                        case OrganizationCodeViewModel.UIState.STATE_WELCOME:
                            showReferralCodeEntry();
                            break;

                        // code being submitted
                        case OrganizationCodeViewModel.UIState.STATE_LOADING:
                            // The error is hidden as INVISIBLE so that its space stays reserved
                            // while the spinner shows.
                            tv_org_code_error.setVisibility(View.INVISIBLE);
                            mProgressBar.setVisibility(View.VISIBLE);
                            break;

                        // submission failed
                        case OrganizationCodeViewModel.UIState.STATE_WELCOME_ERROR:
                            // The message is set before showErrorState makes the error view
                            // visible.
                            tv_org_code_error.setText(uiState.getErrorMessage());
                            showErrorState();
                            break;

                        // code accepted
                        case OrganizationCodeViewModel.UIState.STATE_ORGANIZATION:
                            // On success, opens OrganizationCodeSettingsActivity with the
                            // organization under the "Organization" extra; putExtra accepts it
                            // only because Organization is Parcelable or Serializable.
                            mProgressBar.setVisibility(View.GONE);
                            Intent intent = OrganizationCodeSettingsActivity.getStartIntent(getContext());
                            intent.putExtra("Organization", uiState.getOrganization());
                            startActivity(intent);
                            AdobeUtil.trackActivityAction(getContext(), "Welcome", " Welcome|referral code|button|continue", "internal");
                            break;

                    }

                }

            }
        });



    }


    /**
     * The extra isFromSettings is set to 1. The activity is launched through
     * changeReferralCodeLauncher, so its result reaches the callback registered above.
     */
    @OnClick(R.id.btn_change_referral_code)
    void onClickChangeReferralCode() {

        Intent intent = OrganizationCodeActivity.getStartIntent(getContext());
        intent.putExtra("isFromSettings", 1);
        changeReferralCodeLauncher.launch(intent);
        AdobeUtil.trackActivityAction(getContext(), "Settings|Referral Code", " Settings|Referral Code|Settings|Change Referral Code", "internal");

    }

    /**
     * The link comes from the tag set in setupContactUrl. The confirmation dialog is shown on the
     * child fragment manager without a tag.
     */
    @OnClick(R.id.tv_contactUsUrl)
    void onClickContactUrl() {

        ConfirmExitToWebLinkDialogFragment.newInstance(getString(R.string.settings_text_leaving_app_message), (String) tv_contactus_url.getTag())
                .show(getChildFragmentManager(), null);
        AdobeUtil.trackActivityAction(getContext(), "Settings|Referral Code", "  Settings|Contact Us|Contact Northwind|https://www.northwind.example/contact", "internal");

    }

    /**
     * Hides the keyboard before submitting. The raw text is submitted, and updateContinueButton
     * enables this button only while that text is non-empty.
     */
    @OnClick(R.id.btn_continue)
    void onClickContinueReferralCode() {

        hideKeyboard();
        organizationCodeViewModel.submitCode(et_referralCode.getText().toString());
        AdobeUtil.trackActivityAction(getContext(), "Welcome", " Welcome|referral code|button|continue", "internal");

    }


    /**
     * Shown on the child fragment manager, so the dialog's getParentFragment returns this
     * fragment; the dialog needs that to reach removeListener.
     */
    @OnClick(R.id.btn_remove_referral_code)
    void onClickRemoveReferralCode() {

        RemoveReferralCodeDialogFragment dialogFragment = new RemoveReferralCodeDialogFragment();
        dialogFragment.show(getChildFragmentManager(), null);
        AdobeUtil.trackActivityAction(getContext(), "Settings|Referral Code", " Settings|Referral Code|Settings|Remove Referral Code", "internal");

    }


    /**
     * Checks the seek bar's visibility but toggles the whole group that holds it. The arrow turns
     * to 90 degrees when expanded and back to 0 when collapsed.
     */
    @OnClick(R.id.fontsize_option_container)
    void onClickOptionAdjustFontSize() {

        if (fontSizeSeekbar.getVisibility() == View.VISIBLE) {
            iv_expand_fontsize.setRotation(0.0f);
            fontsize_grp.setVisibility(View.GONE);
        } else {
            iv_expand_fontsize.setRotation(90.0f);
            fontsize_grp.setVisibility(View.VISIBLE);
        }

    }

    @OnClick(R.id.contactus_option_container)
    void onClickOptionContactUs() {

        if (ll_contactus.getVisibility() == View.VISIBLE) {
            iv_expand_contactus.setRotation(0.0f);
            ll_contactus.setVisibility(View.GONE);
        } else {
            iv_expand_contactus.setRotation(90.0f);
            ll_contactus.setVisibility(View.VISIBLE);

            // Posting defers the scroll until after the current message, so the newly visible
            // section has a chance to be laid out before its bottom is read.
            new Handler(Looper.getMainLooper()).postDelayed(() -> scrollToContactUs(), 0);
        }

    }

    @OnClick(R.id.disclaimer_option_container)
    void onClickOptionDisclaimer() {

        if (tv_disclaimer_desc.getVisibility() == View.VISIBLE) {
            iv_expand_disclaimer.setRotation(0.0f);
            tv_disclaimer_desc.setVisibility(View.GONE);
        } else {
            iv_expand_disclaimer.setRotation(90.0f);
            tv_disclaimer_desc.setVisibility(View.VISIBLE);
            // A 50 ms delay gives the description time to be laid out, so getBottom reflects its
            // expanded height.
            new Handler(Looper.getMainLooper()).postDelayed(() -> scrollToDisclaimer(), 50);


        }

    }

    @OnClick(R.id.onboarding_option_container)
    void onClickOptionOnBoarding() {
        // Starts on-boarding with its boolean flag set to true; this screen stays on the back
        // stack.
        Intent intent = OnBoardingActivity.getStartIntent(getContext(), true);
        startActivity(intent);
        AdobeUtil.trackActivityAction(getContext(), "Settings|Referral Code", " Settings|General|On-Boarding", "internal");

    }

    /**
     * Toggles the referral section, which onViewCreated starts as GONE, and turns its arrow to
     * match.
     */
    @OnClick(R.id.referral_code_option_container)
    void onClickOptionReferralCode() {

        if (referral_code_container.getVisibility() == View.VISIBLE) {
            iv_expand_referral_code.setRotation(0.0f);
            referral_code_container.setVisibility(View.GONE);
        } else {
            iv_expand_referral_code.setRotation(90.0f);
            referral_code_container.setVisibility(View.VISIBLE);

        }

    }

    @OnClick(R.id.termspolicy_option_container)
    void onClickOptionTermsAndConditions() {
        // Starts the terms screen with both of its boolean flags set to true.
        Intent intent = TermsActivity.getStartIntent(getContext(), true, true);
        startActivity(intent);
        AdobeUtil.trackActivityAction(getContext(), "Settings|Referral Code", " Settings|General|Terms & Policy Agreement", "internal");

    }

    /**
     * smoothScrollBy scrolls by a relative amount, so this moves the view down by the section's
     * bottom offset within its parent, not to an absolute position.
     */
    private void scrollToContactUs() {
        settings_scrollView.smoothScrollBy(0, (ll_contactus.getBottom()));
    }

    private void scrollToDisclaimer() {
        settings_scrollView.smoothScrollBy(0, (tv_disclaimer_desc.getBottom()));

    }

    /**
     * Activates the field and enables Continue at full opacity only for non-empty text. Empty text
     * disables Continue at half opacity. For example, typing "A" enables the button and deleting
     * back to "" disables it. Every call also hides the error message.
     */
    private void updateContinueButton() {
        boolean activated = et_referralCode.getText().length() > 0;
        et_referralCode.setActivated(activated);
        tv_org_code_error.setVisibility(View.INVISIBLE);

        if (et_referralCode.getText().length() > 0) {
            btn_continue.setEnabled(activated);
            btn_continue.setAlpha(1);


        } else {
            btn_continue.setEnabled(activated);
            btn_continue.setAlpha(0.5f);
        }
    }


    /**
     * Static, so the system can recreate it with its no-argument constructor. It reaches
     * removeListener through getParentFragment cast to SettingsFragment, which requires it to be
     * shown from a SettingsFragment's child fragment manager. The Cancel button has a null
     * listener, so it only dismisses the dialog.
     */
    public static class RemoveReferralCodeDialogFragment extends DialogFragment {
        @NonNull
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            return new AlertDialog.Builder(getContext())
                    .setTitle(R.string.settings_remove_organization_title)
                    .setMessage(R.string.settings_remove_organization_message)
                    .setPositiveButton(R.string.button_ok, ((SettingsFragment) getParentFragment()).removeListener)
                    .setNegativeButton(R.string.button_cancel, null)
                    .create();
        }
    }

    /**
     * Held in a field so that the dialog can reach it through the parent fragment; it runs only
     * when OK is pressed.
     */
    private final DialogInterface.OnClickListener removeListener = (dialog, which) -> removeOrganization(dialog, which);

    /**
     * Clears the view model's organization, empties the stored org_code value, then calls
     * onBackPressed. The preferences write uses getContext, so it expects the fragment to still be
     * attached while the dialog is showing.
     */
    private void removeOrganization(DialogInterface dialog, int which) {
        settingsViewModel.clearOrganization();

        SharedPreferences pref = getContext().getSharedPreferences("organization.code", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString("org_code", "").apply();

        onBackPressed();

    }

    /**
     * Called only by newInstance; onViewCreated may later overwrite the value with the host
     * activity's LiveData.
     */
    private void setFragmentLoaded(MutableLiveData<String> fragmentLoaded) {
        this.fragmentLoaded = fragmentLoaded;
    }

}
