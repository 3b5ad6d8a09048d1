/*
 * Shows the self-assessment introduction screen: an animated heart icon, a spinner while the
 * questionnaires load, then the introduction text and a start button. Views are bound in
 * onViewCreated, and then the ViewModel's questionnaire, UI state and error LiveData are observed
 * against the view lifecycle. Errors appear as an indefinite snackbar whose retry action
 * refetches. Pressing the button asks the ViewModel for a new Result and, when one exists, posts
 * it to a LiveData shared with the host activity.
 */
package com.pelletix.us.AfibTogether.features.questionnaire_intro.self_assessment;

import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.android.material.snackbar.Snackbar;
import com.pelletix.us.AfibTogether.R;
import com.pelletix.us.AfibTogether.features.questionnaire_intro.QuestionnaireIntroActivity;
import com.pelletix.us.AfibTogether.features.shared.BaseFragment;
import com.pelletix.us.AfibTogether.features.shared.SimpleUIState;
import com.pelletix.us.AfibTogether.model.Questionnaire;
import com.pelletix.us.AfibTogether.model.Result;
import com.pelletix.us.AfibTogether.util.AdobeUtil;
import com.pelletix.us.AfibTogether.util.MiscUtilities;

public class SelfAssessmentFragment extends BaseFragment {
    @BindView(R.id.iv_afib_icon)
    ImageView iv_afib_icon;
    private AnimatorSet heartAnimator;
    @BindView(R.id.self_assessment_loading)
    ProgressBar mLoading;
    @BindView(R.id.self_assessment_content)
    ScrollView mContent;
    @BindView(R.id.self_assessment_introduction)
    TextView mIntroduction;
    @BindView(R.id.self_assessment_take)
    Button mTake;

    private SelfAssessmentViewModel viewModel;
    private Unbinder unbinder;
    /**
     * Taken from the factory argument, then replaced in onViewCreated by the host's LiveData when
     * the host is a QuestionnaireIntroActivity.
     */
    private MutableLiveData<Result> resultLiveData;

    private final Observer<Questionnaire> questionnaireObserver = new Observer<Questionnaire>() {
        @Override
        public void onChanged(@Nullable Questionnaire questionnaire) {
            // Null is skipped, so the text keeps its previous value until a questionnaire is
            // available.
            if (questionnaire != null){
                mIntroduction.setText(questionnaire.getIntroduction());
            }
        }
    };


    private final Observer<SimpleUIState> uiStateObserver = new Observer<SimpleUIState>() {
        @Override
        public void onChanged(@Nullable SimpleUIState uiState) {
            if (uiState != null) {
                // 0 means loading (spinner shown, content gone) and 1 means loaded (the reverse);
                // any other value changes nothing.
                switch (uiState.getState()) {
                    case 0:
                        mLoading.setVisibility(View.VISIBLE);
                        mContent.setVisibility(View.GONE);

                        break;
                    case 1:

                        mLoading.setVisibility(View.GONE);
                        mContent.getVisibility();
                        mContent.setVisibility(View.VISIBLE);

                        break;
                }
            }
        }
    };

    private final Observer<String> errorObserver = new Observer<String>() {
        @Override
        public void onChanged(@Nullable final String errorMessage) {
            if (errorMessage != null) {
                // With indefinite length the message stays until its action is pressed or it is
                // dismissed; mContent serves as the anchor from which a parent layout is found.
                Snackbar errorDisplay = Snackbar.make(mContent, errorMessage, Snackbar.LENGTH_INDEFINITE);
                errorDisplay.setAction(R.string.button_retry, v -> retry(v)).show();
                MiscUtilities.setLargeSnackbar(errorDisplay);
            }
        }

        private void retry(View v){
            // Only the fetch is retried and the UI state is not reset, so the spinner stays until
            // both questionnaires are present.
            viewModel.fetchQuestionnaires();
        }
    };

    public static SelfAssessmentFragment newInstance() {
        return newInstance(null);
    }

    public static SelfAssessmentFragment newInstance(MutableLiveData<Result> resultCreated) {
        SelfAssessmentFragment fragment = new SelfAssessmentFragment();
        fragment.setResultData(resultCreated);

        return fragment;
    }

    private void observeViewModel() {
        // Scoped to this fragment, so the same ViewModel, with its fetch in progress, survives a
        // configuration change; the factory field is inherited from the base class.
        viewModel = new ViewModelProvider(this, mViewModelFactory).get(SelfAssessmentViewModel.class);
        // Observers tied to the view lifecycle stop receiving updates once the view is destroyed,
        // so they never touch views after unbind.
        viewModel.getQuestionnaire().observe(getViewLifecycleOwner(), questionnaireObserver);
        viewModel.getUiState().observe(getViewLifecycleOwner(), uiStateObserver);
        viewModel.getErrorMessage().observe(getViewLifecycleOwner(), errorObserver);
    }

    private void setResultData(MutableLiveData<Result> resultCreated){
        this.resultLiveData = resultCreated;
    }

    private void startHeartAnimation(){
        // Loads the animator set from resources and plays it on the icon after a 500 ms delay;
        // requireContext succeeds because the fragment is attached during onViewCreated.
        heartAnimator = (AnimatorSet) AnimatorInflater.loadAnimator(requireContext(), R.animator.on_boarding_heart);
        heartAnimator.setTarget(iv_afib_icon);
        heartAnimator.setStartDelay(500);
        heartAnimator.start();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AdobeUtil.trackActivity(getContext(), "View Questionnaire Introduction");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_self_assesment, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the bind in onViewCreated; a second unbind on the same binding throws.
        unbinder.unbind();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @OnClick(R.id.self_assessment_take)
    void onTakeSelfAssessment() {

        AdobeUtil.trackActivityAction(getContext(),"Risk Questionnaire"," Risk Questionnaire|button|Take Risk Questionnaire","internal");

        // Null unless both questionnaires have loaded, so a press during loading does nothing; a
        // non-null Result has already been stored by the ViewModel.
        Result result = viewModel.createResult();
        if (result != null){
            // postValue hands the Result to this LiveData's observers on the main thread.
            resultLiveData.postValue(result);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding has to come first, because the animation and the observers use the bound views.
        unbinder = ButterKnife.bind(this, view);
        if (getActivity() instanceof QuestionnaireIntroActivity){
            QuestionnaireIntroActivity introActivity = (QuestionnaireIntroActivity) getActivity();
            resultLiveData = introActivity.getResultCreated();
        }
        startHeartAnimation();
        observeViewModel();
    }
}
