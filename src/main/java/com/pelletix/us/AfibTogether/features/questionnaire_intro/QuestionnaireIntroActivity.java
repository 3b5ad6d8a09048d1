/*
 * Hosts the questionnaire intro screen: three tabs (self-assessment, resources, settings) above
 * one frame that shows a single fragment at a time. Other components push events into the
 * activity's LiveData fields, and the observers registered in observeResults turn each event into
 * a fragment swap through showFragment and a tab highlight through selectTab. On a fresh start,
 * the repository's latest result decides between the completed-questionnaire page and the
 * self-assessment page. The selected tab id is saved across recreation, and three flags track the
 * active tab so that tapping it again does not reload its page.
 */
package com.pelletix.us.AfibTogether.features.questionnaire_intro;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.core.util.Pair;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.pelletix.us.AfibTogether.R;
import com.pelletix.us.AfibTogether.features.questionnaire.QuestionnaireFragment;
import com.pelletix.us.AfibTogether.features.questionnaire_intro.hcp_review.HCPReviewFragment;
import com.pelletix.us.AfibTogether.features.questionnaire_intro.questionnaire_complete.QuestionnaireCompleteFragment;
import com.pelletix.us.AfibTogether.features.questionnaire_intro.resources.ResourcesFragment;
import com.pelletix.us.AfibTogether.features.questionnaire_intro.self_assessment.SelfAssessmentFragment;
import com.pelletix.us.AfibTogether.features.questionnaire_intro.settings.SettingsFragment;
import com.pelletix.us.AfibTogether.features.questions_for_doctors.QuestionsForDoctorsFragment;
import com.pelletix.us.AfibTogether.features.review.ReviewFragment;
import com.pelletix.us.AfibTogether.features.shared.BaseActivity;
import com.pelletix.us.AfibTogether.features.shared.BaseFragment;
import com.pelletix.us.AfibTogether.model.Result;
import com.pelletix.us.AfibTogether.util.AdobeUtil;
import com.pelletix.us.AfibTogether.model.Session;

public class QuestionnaireIntroActivity extends BaseActivity
{
    @BindView(R.id.questionnaire_intro_self_assessment) public TextView selfAssessment;
    @BindView(R.id.questionnaire_intro_resources) public TextView resources;
    @BindView(R.id.questionnaire_intro_settings) public TextView settings;

    private Unbinder unbinder;
    /**
     * Resource id of the highlighted tab, or 0 before any tab has been selected; saved in
     * onSaveInstanceState so the highlight survives recreation.
     */
    private int selectedTabId;

    private QuestionnaireIntroViewModel viewModel;

    /**
     * Event channels exposed through the getters below. Each holds its last value, but as fields
     * of the activity they start empty again whenever the activity is recreated, so nothing is
     * replayed after a rotation.
     */
    private final MutableLiveData<Result> resultCreated = new MutableLiveData<>();
    private final MutableLiveData<Result> resultLoaded = new MutableLiveData<>();
    private final MutableLiveData<Result> resultHCPReview = new MutableLiveData<>();
    private final MutableLiveData<Pair<Result,Integer>> resultContinue = new MutableLiveData<>();
    private final MutableLiveData<Boolean> newQuestionnaire = new MutableLiveData<>();
    private final MutableLiveData<Boolean> newResources = new MutableLiveData<>();
    
    private final MutableLiveData<String> fragmentLoaded = new MutableLiveData<>();
    
    /**
     * Which tab's page is showing; each update sets exactly one of them, and self-assessment is
     * assumed at start.
     */
    private boolean selfAssessmentActive = true;
    private boolean resourcesActive = false;
    private boolean settingsActive = false;
    
    //region -------State Restoration-------
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_questionnaire_intro);
        unbinder = ButterKnife.bind(this);

        // Observers are attached before anything can be posted, and the view model must exist
        // before observeLatestResult uses it further down.
        observeResults();
        initViewModel();

        // Restore State
        if (savedInstanceState != null)
        {
            // After recreation the fragment manager restores the shown fragment, so only the
            // highlight and the active flags are rebuilt here; the views are new, so setSelected
            // must be applied again. An id of 0 means no tab was chosen, and the defaults stay.
            selectedTabId = savedInstanceState.getInt("selected_tab_id");
            if (selectedTabId != 0)
            {
                findViewById(selectedTabId).setSelected(true);
                selfAssessmentActive = selectedTabId == R.id.questionnaire_intro_self_assessment;
                resourcesActive = selectedTabId == R.id.questionnaire_intro_resources;
                settingsActive = selectedTabId == R.id.questionnaire_intro_settings;
            }
        }
        else
        {
            // First launch: the latest stored result picks the starting page.
            observeLatestResult();
        }

        AdobeUtil.trackActivity(this, "View Questionnaire Introduction");
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // Releases the view fields and click listeners set up by ButterKnife.bind in onCreate.
        unbinder.unbind();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);
        // Same key that onCreate reads back.
        outState.putInt("selected_tab_id", selectedTabId);
    }
    //endregion
    
    //region -------Public Methods-------
    public void setToolbarBackVisible(boolean isVisible) {
        // getSupportActionBar is null when the activity has no action bar, and then the call does
        // nothing.
        final ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowHomeEnabled(isVisible);
            actionBar.setDisplayHomeAsUpEnabled(isVisible);
        }
    }
    //endregion
    
    //region -------Start Intent-------
    public static Intent getStartIntent(Context context)
    {
        return new Intent(context.getApplicationContext(), QuestionnaireIntroActivity.class);
    }

    public static Intent getResultIntent(String internalId) {
        // The intent names no component; it only carries the result's internal id under the key
        // internal_id.
        Intent intent = new Intent();
        intent.putExtra("internal_id", internalId);
        return intent;
    }
    //endregion
    
    //region -------LiveData-------
    public MutableLiveData<Result> getResultCreated() {
        return resultCreated;
    }

    public MutableLiveData<Result> getResultLoaded() {
        return resultLoaded;
    }

    public MutableLiveData<Result> getResultHCPReview() {
        return resultHCPReview;
    }

    public MutableLiveData<Pair<Result, Integer>> getResultContinue() {
        return resultContinue;
    }

    public MutableLiveData<Boolean> getNewQuestionnaire() {
        return newQuestionnaire;
    }

    public MutableLiveData<Boolean> getNewResources() {
        return newResources;
    }
    
    public MutableLiveData<String> getFragmentLoaded() {
        return fragmentLoaded;
    }
    //endregion
    
    //region -------OnClick-------
    @OnClick({R.id.questionnaire_intro_self_assessment, R.id.questionnaire_intro_resources, R.id.questionnaire_intro_settings})
    void onClickTab(View v)
    {
        // The highlight changes first, and the page is rebuilt only when its tab was not already
        // active, so tapping the current tab keeps its page and state. Example: with resources
        // active, tapping self-assessment queries the latest result again and shows the matching
        // page, while tapping resources again only re-applies the highlight.
        selectTab(v);
        switch (v.getId())
        {
            case R.id.questionnaire_intro_self_assessment:
                if(!selfAssessmentActive) observeLatestResult();
                selfAssessmentActive = true;
                resourcesActive = false;
                settingsActive = false;
                break;
            case R.id.questionnaire_intro_resources:
                if(!resourcesActive) showResources();
                selfAssessmentActive = false;
                resourcesActive = true;
                settingsActive = false;
                break;
            case R.id.questionnaire_intro_settings:
                if(!settingsActive) showSettings();
                selfAssessmentActive = false;
                resourcesActive = false;
                settingsActive = true;
                break;
        }
    }
    //endregion

    //region -------Navigation-------

    private BaseFragment getCurrentFragment() {
        // Returns null when the frame is empty or holds a fragment that is not a BaseFragment.
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.questionnaire_intro_frame);

        if (fragment != null && fragment instanceof BaseFragment)
            return (BaseFragment) fragment;
        return null;
    }
    
    private void observeResults()
    {
        // All observers are tied to this activity's lifecycle, so a value posted while it is
        // stopped is delivered when it starts again, and only the latest one.
        resultCreated.observe(this, new Observer<Result>()
        {
            @Override
            public void onChanged(@Nullable Result result) {
                if (result != null) showQuestionnaire(result, 0);
            }
        });
        
        resultLoaded.observe(this, new Observer<Result>()
        {
            @Override
            public void onChanged(@Nullable Result result) {
                if (result != null) showQuestionnaireComplete(result.getInternalId());
            }
        });
        
        resultHCPReview.observe(this, new Observer<Result>()
        {
            @Override
            public void onChanged(@Nullable Result result) {
                if (result != null)
                {
                    showHcpReview(result.getInternalId(), result.getParentInternalId());
                }
            }
        });
        
        resultContinue.observe(this, new Observer<Pair<Result,Integer>>()
        {
            @Override
            public void onChanged(@Nullable Pair<Result, Integer> result)
            {
                if (result != null) {
                    // The integer is a section sequence: two special values from Session route to
                    // the doctor questions or the review page, and any other value opens the
                    // questionnaire at that section.
                    int sectionSequence = result.second;
                    // -1 opens the doctor questions, 99 the review
                    if (sectionSequence == Session.AT_QUESTIONS_FOR_DOCTORS) {
                        showQuestionsForDoctors(result.first);
                    } else if (sectionSequence == Session.AT_PATIENT_NAME) {
                        showReview(result.first);
                    } else {
                        showQuestionnaire(result.first, result.second);
                    }
                }
            }
        });
        
        newQuestionnaire.observe(this, new Observer<Boolean>()
        {
            @Override
            public void onChanged(@Nullable Boolean start) {
                // Any non-null Boolean, true or false, opens the page; the value itself is
                // ignored.
                if (start != null) {
                    showSelfAssessment();
                }
            }
        });
        
        newResources.observe(this, new Observer<Boolean>()
        {
            @Override
            public void onChanged(@Nullable Boolean start) {
                if (start != null) {
                    showResources();
                    // Unlike the self-assessment routes, this observer and the settings one below
                    // also set the active flags, so a later tap on the same tab will not reload
                    // it.
                    selfAssessmentActive = false;
                    resourcesActive = true;
                    settingsActive = false;
                }
            }
        });

        // The settings sub-pages post the page to go back to
        fragmentLoaded.observe(this, new Observer<String>()
        {
            @Override
            public void onChanged(@Nullable String fragment) {
                // Only the exact string SettingsFragment is acted on; any other value is ignored.
                if ("SettingsFragment".equals(fragment)) {
                    showSettings();
                    selfAssessmentActive = false;
                    resourcesActive = false;
                    settingsActive = true;
                }
            }
        });
    }

    private void initViewModel()
    {
        viewModel = getViewModel(QuestionnaireIntroViewModel.class);
    }

    private void showFragment(BaseFragment fragment) {
        FragmentManager manager = getSupportFragmentManager();
        if (manager != null) {
            FragmentTransaction transaction = manager.beginTransaction();
            transaction.setCustomAnimations(R.anim.fade_in, R.anim.fade_out);
            // Replaces the fragment when the frame already holds one, otherwise adds the first.
            // Nothing goes on the back stack, so Back never returns to an earlier page and is
            // handled by onBackPressed instead. commit() runs asynchronously, so
            // getCurrentFragment can still return the old fragment until the transaction executes.
            if (manager.findFragmentById(R.id.questionnaire_intro_frame) != null) {
                transaction.replace(R.id.questionnaire_intro_frame, fragment, null).commit();
            } else {
                transaction.add(R.id.questionnaire_intro_frame, fragment, null).commit();
            }
        }
    }

    private void showHcpReview(String internalId, String parentInternalId) {
        selectTab(selfAssessment);
        showFragment(HCPReviewFragment.newInstance(internalId, parentInternalId));
    }

    private void observeLatestResult() {
        // The observer removes itself on its first value, so later changes to the stored results
        // do not swap the page under the user; each call registers a fresh one-shot observer.
        LiveData<Result> liveData = viewModel.getLatestResult();
        liveData.observe(this, new Observer<Result>() {
            @Override
            public void onChanged(@Nullable Result result) {
                // Remove Observer on first Call
                liveData.removeObserver(this);

                // Decide Which Fragment to Show
                if (result != null) {
                    // A stored result leads to its completion page; no result leads to the
                    // self-assessment start page.
                    showQuestionnaireComplete(result.getInternalId());
                } else {
                    showSelfAssessment();
                }
            }
        });
    }

    private void showQuestionnaire(Result result, int sectionSequence) {
        selectTab(selfAssessment);
        showFragment(QuestionnaireFragment.newInstance(result.getInternalId(), sectionSequence));
    }
    
    private void showQuestionnaireComplete(String resultId) {
        selectTab(selfAssessment);
        showFragment(QuestionnaireCompleteFragment.newInstance(resultId));
    }
    
    private void showQuestionsForDoctors(Result result) {
        selectTab(selfAssessment);
        showFragment(QuestionsForDoctorsFragment.newInstance(result.getInternalId(), false, false));
    }
    
    private void showResources() {
        selectTab(resources);
        ResourcesFragment fragment = ResourcesFragment.newInstance();
        fragment.fetchResources();
        showFragment(fragment);
    }
    
    private void showReview(Result result) {
        selectTab(selfAssessment);
        showFragment(ReviewFragment.newInstance(result.getInternalId(), 0));
    }

    private void showSelfAssessment() {
        selectTab(selfAssessment);
        showFragment(SelfAssessmentFragment.newInstance());
    }

    private void showSettings() {
        selectTab(settings);
        showFragment(SettingsFragment.newInstance());
    }

    private void selectTab(View v) {
        // Acts only when a different tab is chosen: the old tab loses its highlight (skipped while
        // the id is still 0) and the new one gains it. Example: moving from resources to settings
        // clears resources and marks settings, and choosing settings again changes nothing.
        if (selectedTabId != v.getId()) {
            if (selectedTabId != 0) findViewById(selectedTabId).setSelected(false);
            selectedTabId = v.getId();
            v.setSelected(true);
        }
    }
    
    @Override
    public void onBackPressed()
    {
        BaseFragment fragment = getCurrentFragment();
        // The current fragment handles Back first. If its onBackPressed returns false, the
        // activity handles Back normally, which finishes it because no fragments are kept on the
        // back stack.
        if (fragment != null) {
            if(!fragment.onBackPressed()) {
                super.onBackPressed();
            }
        } else {
            super.onBackPressed();
        }
    }
    //endregion
}
