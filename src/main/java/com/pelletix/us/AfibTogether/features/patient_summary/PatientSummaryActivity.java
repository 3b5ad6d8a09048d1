/*
 * Shows the summary screen for one questionnaire session, named by an "internal_id" extra, by
 * reusing the risk-factors screen with PatientSummaryAdapter and PatientSummaryViewModel swapped
 * in. The view model loads summary rows for that id, and an observer pushes them into the adapter.
 * The adapter's edit buttons call back here to open question editing or answer review through
 * result launchers. Returning from question editing schedules a delayed scroll to the end of the
 * list, and a review that ends saved or deleted closes this screen. Continue asks the view model
 * to complete the session once and, when the result arrives, returns it with RESULT_OK and
 * finishes.
 */
package com.pelletix.us.AfibTogether.features.patient_summary;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.pelletix.us.AfibTogether.R;
import com.pelletix.us.AfibTogether.features.questionnaire_intro.QuestionnaireIntroActivity;
import com.pelletix.us.AfibTogether.features.questions_for_doctors.QuestionsForDoctorsActivity;
import com.pelletix.us.AfibTogether.features.review.ReviewActivity;
import com.pelletix.us.AfibTogether.features.risk_factors.RiskFactorsActivity;
import com.pelletix.us.AfibTogether.features.risk_factors.RiskFactorsAdapter;
import com.pelletix.us.AfibTogether.model.Result;
import com.pelletix.us.AfibTogether.util.AdobeConstants;
import com.pelletix.us.AfibTogether.util.AdobeUtil;
import com.pelletix.us.AfibTogether.features.shared.BaseQuestionnaireActivity;

import java.util.List;

public class PatientSummaryActivity extends RiskFactorsActivity implements PatientSummaryAdapter.OnClickListener
{
    private PatientSummaryViewModel viewModel;
    /**
     * Set on the first continue tap and never cleared, so it also serves as the guard against
     * requesting completion twice.
     */
    private LiveData<Result> completedResult;

    /**
     * Told about the review start intent in onClickEditReviewAnswers when it is non-null.
     */
    private OnActivtyForResultInFragment fragmentResultListener;

    /**
     * Created in onCreate on the current thread's looper; it runs the delayed scroll, and
     * onDestroy removes that scroll.
     */
    private Handler handler;

    public PatientSummaryActivity()
    {

    }

    /**
     * Registered in a field initializer so registration happens during construction, before the
     * activity starts, as the result API requires. Any return from question editing, whatever the
     * result code, schedules a scroll to the last row after 500 ms.
     */
    public ActivityResultLauncher<Intent> editQuestionsLauncher = registerForActivityResult
            (
                    new ActivityResultContracts.StartActivityForResult(),
                    new ActivityResultCallback<ActivityResult>() {
                        @Override
                        public void onActivityResult(ActivityResult result) {
                            handler.postDelayed(scrollToBottomRunnable, 500L);
                        }
                    }
            );

    public ActivityResultLauncher<Intent> reviewLauncher = registerForActivityResult
            (
                    new ActivityResultContracts.StartActivityForResult(),
                    new ActivityResultCallback<ActivityResult>() {
                        @Override
                        public void onActivityResult(ActivityResult result) {
                            // Only a saved or deleted review closes the summary; any other code,
                            // including a cancelled review, leaves it showing.
                            switch (result.getResultCode())
                            {
                                // result codes that end the session
                                case BaseQuestionnaireActivity.RESULT_SAVED:
                                case BaseQuestionnaireActivity.RESULT_DELETED:
                                    finish();
                                    break;
                                default:
                                    break;
                            }
                        }
                    }
            );

    private void scrollToBottom()
    {
        // Targets the last adapter position, so with 5 rows it smoothly scrolls to position 4.
        mRecycler.smoothScrollToPosition(mAdapter.getItemCount() - 1);
    }

    /**
     * Kept as one final instance so that removeCallbacks in onDestroy matches exactly the callback
     * that was posted.
     */
    private final Runnable scrollToBottomRunnable = () -> scrollToBottom();

    //remove the pending scroll so it doesn't touch the layout after the activity is destroyed.
    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        handler.removeCallbacks(scrollToBottomRunnable);
    }

    public static Intent getStartIntent(Context context, String internalId)
    {
        // The application context is enough to name the component. The id travels as the
        // "internal_id" extra, which initRiskFactorsViewModel and both edit handlers read back.
        // FORWARD_RESULT passes the launching activity's reply target on to this one, so the
        // RESULT_OK set in onContinue reaches whoever started the launcher.
        Intent intent = new Intent(context.getApplicationContext(), PatientSummaryActivity.class);
        intent.putExtra("internal_id", internalId );
        intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
        return intent;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        AdobeUtil.trackActivity(this,"Patient Summary");
        // Must exist before either launcher callback or onDestroy uses it.
        handler = new Handler();
        // Relabels the inherited toolbar title and continue button for the summary.
        mToolbarTitle.setText(R.string.patient_summary_title);
        mContinue.setText(R.string.patient_summary_continue);
    }

    @Override
    protected RiskFactorsAdapter getRiskFactorsAdapter()
    {
        // Supplies the summary adapter with this activity as its click listener, so the extra
        // rows' buttons reach the handlers below.
        return new PatientSummaryAdapter(this, this);
    }

    @Override
    protected int getScreenResId()
    {
        return R.string.screen_your_session_summary;
    }


    @Override
    protected void initRiskFactorsViewModel()
    {
        viewModel = new ViewModelProvider(this, mViewModelFactory).get(PatientSummaryViewModel.class);

        // A missing extra passes null to init.
        viewModel.init(getIntent().getStringExtra("internal_id"));

        //setting list items on Adapter for UI.
        viewModel.getSummaryItems().observe(this, new Observer<List<Object>>() {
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
        Intent intent = QuestionsForDoctorsActivity.getStartIntent(this, getIntent().getStringExtra("internal_id"), false, false);
        // The return from this screen is handled in editQuestionsLauncher's callback, not here.
        editQuestionsLauncher.launch(intent);

        // A caregiver flag of "1" selects the Caregiver label; any other value records the Patient
        // one.
        if(AdobeConstants.caregiver.equalsIgnoreCase("1"))
        {
            AdobeUtil.trackActivityAction(getApplicationContext(), "Patient Summary",  " Caregiver|Answer Review|Session Summary|button|Edit Questions", "internal");
        }
        else
        {
            AdobeUtil.trackActivityAction(getApplicationContext(), "Patient Summary", " Patient|Answer Review|Session Summary|button|Edit Questions", "internal");
        }
    }

    @Override
    public void onClickEditReviewAnswers()
    {
       Intent intent = ReviewActivity.getStartIntent(this, getIntent().getStringExtra("internal_id"), false);
       reviewLauncher.launch(intent);
       // The listener is told only after the review has been launched.
       if (fragmentResultListener != null)
       {
           fragmentResultListener.callOnActivtyForResultInFragment(intent);
       }

        if(AdobeConstants.caregiver.equalsIgnoreCase("1"))
        {
            AdobeUtil.trackActivityAction(getApplicationContext(), "Patient Summary",  " Caregiver|Answer Review|Session Summary|button|Edit Answers", "internal");
        }
        else
        {
            AdobeUtil.trackActivityAction(getApplicationContext(), "Patient Summary", " Patient|Answer Review|Session Summary|button|Edit Answers", "internal");
        }
    }

    @Override
    public void onContinue()
    {

         // Each call completes the questionnaire again, so only the first tap asks for it.
         if (completedResult != null) return;
         completedResult = viewModel.getCompletedResult();
         completedResult.observe(this, new Observer<Result>() {
            @Override
            public void onChanged(@Nullable Result result)
            {
                if(result != null)
                {
                    if(AdobeConstants.caregiver.equalsIgnoreCase("1"))
                    {
                        AdobeUtil.trackActivityAction(getApplicationContext(), "Patient Summary", " Caregiver|Answer Review|Session Summary|button|Complete Session", "internal");
                    }
                    else
                    {
                        AdobeUtil.trackActivityAction(getApplicationContext(), "Patient Summary", " Patient|Answer Review|Session Summary|button|Complete Session", "internal");
                    }

                    // The id comes from the completed result, not from the intent extra.
                    Intent intent = QuestionnaireIntroActivity.getResultIntent(result.getInternalId());
                    setResult(RESULT_OK, intent);
                    // The observer is not removed, because the activity finishes on the first
                    // non-null result.
                    finish();
                }
            }
        });
    }

    /**
     * Callback that receives the intent used to start the review screen.
     */
    public interface OnActivtyForResultInFragment
    {
        void callOnActivtyForResultInFragment(Intent intent);
    }
}
