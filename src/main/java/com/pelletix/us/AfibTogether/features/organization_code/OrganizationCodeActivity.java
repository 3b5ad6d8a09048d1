/*
 * Lets the user enter an organization code, submits it through OrganizationCodeViewModel and shows
 * the result. The view model's UI state decides which of two containers is visible: the welcome
 * group with the code field and error text, or the organization group with name, welcome text and
 * logo. Switching fades out the other group, and visibleGroup stops a fade from hiding the group
 * just shown. Skip and proceed lead on to TermsActivity only when the screen was not started for a
 * result, and finish the screen either way.
 */
package com.pelletix.us.AfibTogether.features.organization_code;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.transition.TransitionManager;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import butterknife.BindDimen;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.pelletix.us.AfibTogether.R;
import com.pelletix.us.AfibTogether.features.shared.BaseActivity;
import com.pelletix.us.AfibTogether.features.terms.TermsActivity;
import com.pelletix.us.AfibTogether.model.Organization;
import com.pelletix.us.AfibTogether.pref.OauthPreferences;
import com.pelletix.us.AfibTogether.util.AdobeUtil;
import com.pelletix.us.AfibTogether.util.SimpleAnimatorListener;
import com.pelletix.us.AfibTogether.util.SimpleTextWatcher;
import com.squareup.picasso.Picasso;

import javax.inject.Inject;

public class OrganizationCodeActivity extends BaseActivity {

    private ValueAnimator codeAnimator;;
    @Inject Picasso mPicasso;
    private Unbinder unbinder;
    private OrganizationCodeViewModel viewModel;
    /**
     * Last group passed to showGroup; hideGroup and the end of a fade leave this group visible.
     */
    private ViewGroup visibleGroup;
    @BindView(R.id.organization_code_code) EditText mCode;
    @BindView(R.id.organization_code_container_organization) ViewGroup mContainerOrganization;
    @BindView(R.id.organization_code_container_welcome) ViewGroup mContainerWelcome;
    @BindView(R.id.organization_code_error) TextView mError;
    @BindView(R.id.organization_code_organization_desc) TextView mOrganizationDesc;
    @BindView(R.id.organization_code_organization_image) ImageView mOrganizationImage;
    @BindView(R.id.organization_code_organization_name) TextView mOrganizationName;
    @BindView(R.id.organization_code_proceed) Button mProceed;
    @BindView(R.id.organization_code_proceed_container) FrameLayout mProceedContainer;
    @BindView(R.id.organization_code_skip) Button mSkip;
    @BindView(R.id.organization_code_submit) Button mSubmitCode;
    @BindView(R.id.organization_code_toolbar) Toolbar mToolbar;
    @BindView(R.id.organization_code_welcome_title) TextView mWelcomeTitle;
    @BindView(R.id.progressbar_submit) ProgressBar mProgressBar;

    @BindDimen(R.dimen.steel_blue_edit_text_padding) int codePadding;
    private int groupShowCount = 0;

    private void fadeOutGroup(final ViewGroup group) {
        // Animates alpha to 0 over 600 ms. The group is made visible when the fade starts and is
        // hidden only when it ends.
        final Animator fadeAnimator = ObjectAnimator.ofFloat(group, "alpha", 0f);
        fadeAnimator.setDuration(600);
        fadeAnimator.addListener(new SimpleAnimatorListener(){

            @Override
            public void onAnimationEnd(Animator animation) {
                // When showGroup has picked this group again during the fade, hideGroup leaves it
                // visible.
                hideGroup(group);
            }

            @Override
            public void onAnimationStart(Animator animation) {
                group.setVisibility(View.VISIBLE);
            }
        });

        fadeAnimator.start();
    }

    /***
     * Hides the given view group unless it is the last one shown
     */
    private void hideGroup(ViewGroup group) {
        if (group != visibleGroup) {
            group.setVisibility(View.GONE);
        }
    }

    /***
     * Check for diff in access token time
     */

    private void refreshAccessToken() {
            OauthPreferences preferences = new OauthPreferences(OrganizationCodeActivity.this);
            long tokenExpireTime = 1800000; // Define every 30 mins to get new token
            long oauthTokenTime = preferences.getOauthAccessTokenTime();
            long currentTime = System.currentTimeMillis();
            // A token stored 31 minutes ago gives 1,860,000 ms, which is above 1,800,000, so a new
            // token is requested. Within 30 minutes nothing happens.
            if ((currentTime - oauthTokenTime) > tokenExpireTime) {
                String newtonClientId = getResources().getString(R.string.newton_client_id);
                String newtonClientSecret =  getResources().getString(R.string.newton_client_secret);
                viewModel.getAccessToken(newtonClientId, newtonClientSecret, getApplicationContext());
            }
    }

    private void updateProceedButton() {
        // Does nothing while the organization group is hidden, so the proceed button keeps
        // whatever visibility it had.
        if (mContainerOrganization.getVisibility() == View.VISIBLE) {
            // A null calling activity means the screen was not started for a result; only then is
            // the begin-app button shown.
            if (getCallingActivity() == null) {
                mProceed.setVisibility(View.VISIBLE);
                mProceed.setText(R.string.organization_code_begin_app);
            } else {
                mProceed.setVisibility(View.GONE);
            }
        }
    }

    private void setupCodeInput() {
        mCode.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateSubmitButton();
            }
        });
        // Applies the state for the empty field, so submit is disabled before any typing.
        updateSubmitButton();
    }

    private void setupToolbar() {
        setSupportActionBar(mToolbar);
        ActionBar actionbar = getSupportActionBar();
        if (actionbar != null) {
            // Up navigation is shown only when a calling activity exists; onOptionsItemSelected
            // turns the home item into onBackPressed.
            boolean isFromSettings = (getCallingActivity() != null);
            actionbar.setDisplayHomeAsUpEnabled(isFromSettings);
            actionbar.setDisplayShowHomeEnabled(isFromSettings);
            actionbar.setHomeAsUpIndicator(R.drawable.arrowback_svg);
            actionbar.setDisplayShowTitleEnabled(false);
        }
    }

    /**
     * Observes view model for UI state to update the screen accordingly
     */
    private void observeViewModel() {
        viewModel = getViewModel(OrganizationCodeViewModel.class);
        LiveData<Organization> organizations = viewModel.getOrganization();
        organizations.observe(this, new Observer<Organization>() {
            @Override
            public void onChanged(@Nullable Organization organization) {
            }
        });

        viewModel.getUiState().observe(this, new Observer<OrganizationCodeViewModel.UIState>() {
            @Override
            public void onChanged(@Nullable OrganizationCodeViewModel.UIState uiState) {
                if (uiState == null) {
                    return;
                }
                switch (uiState.getState()) {
                    case OrganizationCodeViewModel.UIState.STATE_WELCOME:
                        showWelcome();
                        break;
                    case OrganizationCodeViewModel.UIState.STATE_LOADING:
                        // Loading only shows the progress bar; the groups keep their state until a
                        // later state arrives.
                        mProgressBar.setVisibility(View.VISIBLE);
                        break;
                    case OrganizationCodeViewModel.UIState.STATE_WELCOME_ERROR:
                        // Clearing the field fires the text watcher, which hides mError and
                        // disables submit. The message is set after that, and showError makes it
                        // visible again.
                        mCode.setText(null);
                        mError.setText(uiState.getErrorMessage());
                        showError();
                        break;
                    case OrganizationCodeViewModel.UIState.STATE_ORGANIZATION:
                        // Animates the progress bar and proceed button changes inside the
                        // container.
                        TransitionManager.beginDelayedTransition(mProceedContainer);
                        mProgressBar.setVisibility(View.GONE);
                        // Made visible here, but showOrganizationStep runs updateProceedButton,
                        // which hides the button again when the screen was started for a result.
                        mProceed.setVisibility(View.VISIBLE);
                        showOrganization(uiState.getOrganization());
                        showOrganizationStep();
                        // Saves the organization name under "org_code" in the "organization.code"
                        // preferences file; apply writes it in the background.
                        getApplicationContext().getSharedPreferences("organization.code", Context.MODE_PRIVATE)
                                .edit()
                                .putString("org_code", uiState.getOrganization().getName())
                                .apply();
                        break;
                }
            }
        });
    }

    private void showOrganization(Organization organization) {
        mOrganizationName.setText(organization.getName());
        mOrganizationDesc.setText(organization.getWelcome());
        // Glide ties the logo request to this activity's lifecycle.
        Glide.with(this)
            .load(organization.getLogoURL())
            .fitCenter()
            .centerInside()
            .into(mOrganizationImage);
    }

    private void updateSubmitButton() {
        // The code counts as valid from its first character; every edit also hides the error text.
        boolean codeValid = mCode.getText().length() > 0;
        mCode.setActivated(codeValid);
        mError.setVisibility(View.INVISIBLE);
        if (mCode.getText().length() > 0) {
            // Both branches set enabled from codeValid; only the alpha differs, full for a
            // non-empty code and half for an empty one.
            mSubmitCode.setEnabled(codeValid);
            mSubmitCode.setAlpha(1f);
        } else {
            mSubmitCode.setEnabled(codeValid);
            mSubmitCode.setAlpha(.5f);
        }
    }


    private void showOrganizationStep() {
        // The new group is shown before the old one fades, so visibleGroup already points at the
        // new group when the fade ends.
        showGroup(mContainerOrganization);
        if (mContainerWelcome.getVisibility() == View.VISIBLE) {
            fadeOutGroup(mContainerWelcome);
        }
    }

    private void showWelcome() {
        mProgressBar.setVisibility(View.GONE);
        showGroup(mContainerWelcome);
        mError.setVisibility(View.INVISIBLE);
        if (mContainerOrganization.getVisibility() == View.VISIBLE) {
            fadeOutGroup(mContainerOrganization);
        }
        // The welcome group slides down each time this state arrives.
        Animation slide_down = AnimationUtils.loadAnimation(getApplicationContext(),
                R.anim.slide_down);
        mContainerWelcome.startAnimation(slide_down);
    }

    private void showError() {
        // Like showWelcome, but with the error text visible and no slide-down animation.
        mProgressBar.setVisibility(View.GONE);
        showGroup(mContainerWelcome);
        mError.setVisibility(View.VISIBLE);
        if (mContainerOrganization.getVisibility() == View.VISIBLE) {
            fadeOutGroup(mContainerOrganization);
        }
    }

    private void showGroup(ViewGroup group) {
        // Set first so that a fade still running on this group does not hide it when it ends.
        visibleGroup = group;
        group.setAlpha(1f);
        group.setVisibility(View.VISIBLE);
        if (groupShowCount++ == 0) {
            group.setVisibility(View.VISIBLE);
        }
        // Runs after the visibility change because updateProceedButton checks whether the
        // organization group is visible.
        updateProceedButton();
    }

    public static Intent getStartIntent(Context context) {
        return new Intent(context.getApplicationContext(), OrganizationCodeActivity.class);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Injection runs before super.onCreate, so injected fields are set before the base class's
        // onCreate work.
        getComponent().injectInto(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_organization_code);
        unbinder = ButterKnife.bind(this);
        // Any "isFromSettings" value other than 0 hides the welcome title but keeps its space.
        int isFromSettings = getIntent().getIntExtra("isFromSettings", 0);
        if (isFromSettings == 0) {
            mWelcomeTitle.setVisibility(View.VISIBLE);
        } else {
            mWelcomeTitle.setVisibility(View.INVISIBLE);
        }

        AdobeUtil.trackActivity(this, "Welcome");
        // observeViewModel obtains the view model, so it must run before refreshAccessToken, which
        // calls into it.
        observeViewModel();
        refreshAccessToken();
        setupCodeInput();
        setupToolbar();
        updateProceedButton();

        // LiveData delivers to the observer only once the activity is started, so visibleGroup is
        // still null here and both groups start hidden.
        hideGroup(mContainerWelcome);
        hideGroup(mContainerOrganization);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();

        if (codeAnimator != null) {
            codeAnimator.removeAllListeners();
            codeAnimator.removeAllUpdateListeners();
            codeAnimator.cancel();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @OnClick({R.id.organization_code_skip, R.id.organization_code_proceed})
    void onSkipOrProceed(View view) {
        // Both buttons share this handler; the id only selects which tracking action is recorded.
        if (view.getId() == R.id.organization_code_skip) {

            AdobeUtil.trackActivityAction(getApplicationContext(),"Welcome",
                    " Welcome|referral code|button|skip step","internal");
        } else if (view.getId() == R.id.organization_code_proceed) {

            AdobeUtil.trackActivityAction(getApplicationContext(),"Welcome",
                    "Welcome|referral code|button|begin the app","internal");
        }

        // When started for a result, the screen only finishes and returns to its caller.
        if (getCallingActivity() == null) {
            startActivity(TermsActivity.getStartIntent(this));
        }
        finish();
    }

    @OnClick(R.id.organization_code_submit)
    void onSubmit() {
        hideKeyboard();
        // The code is sent as typed, without trimming; submit is enabled only when the code is
        // non-empty.
        viewModel.submitCode(mCode.getText().toString());
        AdobeUtil.trackActivityAction(getApplicationContext(),"Welcome","" +
                " Welcome|referral code|button|continue","internal");
    }
}
