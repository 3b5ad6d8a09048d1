/*
 * Fragment form of the session summary screen, reading the session id from its arguments and
 * swapping fragments into questionnaire_intro_frame instead of launching activities. The view
 * model loads summary rows that an observer pushes into the adapter. Continue completes the
 * session once, then loads the session result by id and posts it into a LiveData. onViewCreated
 * takes that LiveData from the host QuestionnaireIntroActivity and creates the handler that
 * onDestroy clears.
 */
package com.pelletix.us.AfibTogether.features.patient_summary;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.pelletix.us.AfibTogether.R;
import com.pelletix.us.AfibTogether.features.questionnaire_intro.QuestionnaireIntroActivity;
import com.pelletix.us.AfibTogether.features.questions_for_doctors.QuestionsForDoctorsFragment;
import com.pelletix.us.AfibTogether.features.review.ReviewFragment;
import com.pelletix.us.AfibTogether.features.risk_factors.RiskFactorsAdapter;
import com.pelletix.us.AfibTogether.features.risk_factors.RiskFactorsFragment;
import com.pelletix.us.AfibTogether.model.Result;
import com.pelletix.us.AfibTogether.util.AdobeConstants;
import com.pelletix.us.AfibTogether.util.AdobeUtil;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class PatientSummaryFragment extends RiskFactorsFragment implements PatientSummaryAdapter.OnClickListener
{
    /**
     * Scoped to this fragment, not its host activity, by the ViewModelProvider in
     * initRiskFactorsViewModel.
     */
    private PatientSummaryViewModel summaryViewModel;
    /**
     * Set on the first continue tap and never cleared, so it guards against requesting completion
     * twice.
     */
    private LiveData<Result> completedResult;

    /**
     * Created in onViewCreated on the current thread's looper.
     */
    private Handler handler;

    /**
     * Where the session result is posted; onViewCreated replaces it with the host
     * QuestionnaireIntroActivity's LiveData, and that is how the result leaves this fragment.
     */
    private MutableLiveData<Result> resultLiveData;

    public PatientSummaryFragment() {
        // Required empty public constructor
    }

    public static PatientSummaryFragment newInstance(String internalId)
    {
        // Fragment arguments survive re-creation, so the id is put in a Bundle rather than a
        // field.
        PatientSummaryFragment patientSummaryFragment = new PatientSummaryFragment();
        Bundle bundle = new Bundle();

        bundle.putString("internal_id", internalId);
        patientSummaryFragment.setArguments(bundle);
        // Starts with no result target; onViewCreated supplies one.
        patientSummaryFragment.setResultLiveData(null);

        return patientSummaryFragment;
    }

    private void scrollToBottom()
    {
        mRecycler.smoothScrollToPosition(mAdapter.getItemCount() - 1);
    }

    private final Runnable scrollToBottomRunnable = () -> scrollToBottom();

    private void postResult(Result result)
    {
        if(result != null)
        {
            // postValue hands the value to the main thread, so this can be called from any thread.
            // If several values are posted before that runs, only the last is delivered.
            resultLiveData.postValue(result);
        }
    }

    private void observeResult(LiveData<Result> liveResult)
    {
        // The observer detaches itself on the first non-null result, so a later emission is not
        // forwarded again. Null results keep it attached, and postResult drops them.
        liveResult.observe(this, new Observer<Result>() {
            @Override
            public void onChanged(@Nullable Result result)
            {
                if(result != null)
                {
                    liveResult.removeObserver(this);
                }
                postResult(result);
            }
        });
    }

    private void setResultLiveData(MutableLiveData<Result> resultLiveData)
    {
        this.resultLiveData = resultLiveData;
    }

    @Override
    protected RiskFactorsAdapter getRiskFactorsAdapter()
    {
        return new PatientSummaryAdapter(requireContext(), this);
    }

    @Override
    protected int getScreenResId()
    {
        return R.string.screen_your_session_summary;
    }

    @Override
    protected void initRiskFactorsViewModel()
    {
        // Created with the shared factory; initRiskFactorsViewModel then gives it the id from the
        // arguments set in newInstance.
        summaryViewModel = new ViewModelProvider(this, mViewModelFactory).get(PatientSummaryViewModel.class);

        summaryViewModel.init(getArguments().getString("internal_id"));

        //setting list items on Adapter for UI.
        summaryViewModel.getSummaryItems().observe(this, new Observer<List<Object>>() {
            @Override
            public void onChanged(@Nullable List<Object> items)
            {
                if(items != null)
                {
                    // Null emissions are ignored, so the adapter keeps its previous rows.
                    mAdapter.setItems(items);
                }
            }
        });
    }

    @Override
    public void onClickEditQuestions()
    {
        String internalId = getArguments().getString("internal_id");
        // Replaces whatever occupies questionnaire_intro_frame in the host's fragment manager, so
        // the host must have that container; the transaction is not added to the back stack.
        FragmentTransaction fragmentTransaction = requireActivity().getSupportFragmentManager().beginTransaction();
        fragmentTransaction.setCustomAnimations(R.anim.fade_in, R.anim.fade_out);
        fragmentTransaction.replace(R.id.questionnaire_intro_frame, QuestionsForDoctorsFragment.newInstance(internalId, false, true), null).commit();

        // A caregiver flag of "1" selects the Caregiver label; any other value records the Patient
        // one.
        if(AdobeConstants.caregiver.equalsIgnoreCase("1"))
        {
            AdobeUtil.trackActivityAction(getContext(), "Patient Summary",  " Caregiver|Answer Review|Session Summary|button|Edit Questions", "internal");
        }
        else
        {
            AdobeUtil.trackActivityAction(getContext(), "Patient Summary",  " Patient|Answer Review|Session Summary|button|Edit Questions", "internal");

        }
    }

    @Override
    public void onClickEditReviewAnswers()
    {
        String internalId = getArguments().getString("internal_id");
        // Same swap as onClickEditQuestions, with the review screen in the shared container.
        FragmentTransaction fragmentTransaction = requireActivity().getSupportFragmentManager().beginTransaction();
        fragmentTransaction.setCustomAnimations(R.anim.fade_in, R.anim.fade_out);
        fragmentTransaction.replace(R.id.questionnaire_intro_frame, ReviewFragment.newInstance(internalId, 1), null).commit();

        if(AdobeConstants.caregiver.equalsIgnoreCase("1"))
        {
            AdobeUtil.trackActivityAction(getContext(), "Patient Summary",  " Caregiver|Answer Review|Session Summary|button|Edit Answers", "internal");
        }
        else
        {
            AdobeUtil.trackActivityAction(getContext(), "Patient Summary",  " Patient|Answer Review|Session Summary|button|Edit Answers", "internal");
        }
    }

    @Override
    public void onContinue()
    {

        // Each call completes the questionnaire again, so only the first tap asks for it.
        if (completedResult != null) return;
        completedResult = summaryViewModel.getCompletedResult();
        completedResult.observe(this, new Observer<Result>() {
            @Override
            public void onChanged(@Nullable Result result)
            {
                if(result != null)
                {
                    // Removed first, so the result lookup below is started only once for this
                    // LiveData.
                    completedResult.removeObserver(this);
                    if(AdobeConstants.caregiver.equalsIgnoreCase("1"))
                    {
                        AdobeUtil.trackActivityAction(getContext(), "Patient Summary",  " Caregiver|Answer Review|Session Summary|button|Complete Session", "internal");
                    }
                    else
                    {
                        AdobeUtil.trackActivityAction(getContext(), "Patient Summary",  " Patient|Answer Review|Session Summary|button|Complete Session", "internal");
                    }
                    String internalId = getArguments().getString("internal_id");
                    // Second step: it loads the stored result by id and forwards it to the host
                    // through observeResult and postResult.
                    observeResult(summaryViewModel.getResult(internalId));
                }
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        AdobeUtil.trackActivity(getContext(),"Patient Summary");
    }

    //remove the pending scroll so it doesn't touch the layout after the fragment is destroyed.
    @Override
    public void onDestroy()
    {
        super.onDestroy();
        handler.removeCallbacks(scrollToBottomRunnable);
    }

    @Override

    public void onViewCreated(@NonNull @NotNull View view, @Nullable @org.jetbrains.annotations.Nullable Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);

        // When hosted by QuestionnaireIntroActivity, loaded results are passed on to it
        if(getActivity() instanceof QuestionnaireIntroActivity)
        {
            // Read again on every view creation, replacing the null set in newInstance.
            resultLiveData = ((QuestionnaireIntroActivity) getActivity()).getResultLoaded();
        }

        // Created here rather than in onCreate, so onDestroy depends on the view having been
        // created.
        handler = new Handler();
        // Relabels the inherited toolbar title and continue button for the summary.
        mToolbarTitle.setText(R.string.patient_summary_title);
        mContinue.setText(R.string.patient_summary_continue);
    }
}
