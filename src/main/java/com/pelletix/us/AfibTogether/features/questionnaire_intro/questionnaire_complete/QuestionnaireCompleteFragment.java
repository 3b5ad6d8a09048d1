/*
 * Shows the end screen of the risk questionnaire for one stored result, picked by the
 * "internal_id" argument. One of three panels is shown: an HCP review panel for a result with a
 * parent id, a patient summary for a completed result, or a resume panel for an unfinished
 * session. onViewCreated binds the views with ButterKnife and then initViewModels starts
 * observing, so every observer writes into views that are already bound. User actions such as
 * continue, take new and HCP review are not handled here; they are posted to MutableLiveData
 * channels owned by the host activity, which decides where to go next. The nested confirm dialog
 * sends its button presses back to this fragment through onClick.
 */
package com.pelletix.us.AfibTogether.features.questionnaire_intro.questionnaire_complete;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.util.Pair;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.pelletix.us.AfibTogether.R;
import com.pelletix.us.AfibTogether.features.pdf_preview.PDFPreviewFragment;
import com.pelletix.us.AfibTogether.features.questionnaire.QuestionnaireProgressView;
import com.pelletix.us.AfibTogether.features.questionnaire.QuestionnaireViewModel;
import com.pelletix.us.AfibTogether.features.questionnaire_intro.QuestionnaireIntroActivity;
import com.pelletix.us.AfibTogether.features.questionnaire_intro.QuestionnaireIntroHelper;
import com.pelletix.us.AfibTogether.features.shared.BaseFragment;
import com.pelletix.us.AfibTogether.model.Questionnaire;
import com.pelletix.us.AfibTogether.model.Result;
import com.pelletix.us.AfibTogether.model.ResultItemCount;
import com.pelletix.us.AfibTogether.model.ResultSummary;
import com.pelletix.us.AfibTogether.model.ResultSummaryList;
import com.pelletix.us.AfibTogether.model.Session;
import com.pelletix.us.AfibTogether.pref.MiscPreferences;
import com.pelletix.us.AfibTogether.util.AFibLog;
import com.pelletix.us.AfibTogether.util.AdobeConstants;
import com.pelletix.us.AfibTogether.util.AdobeUtil;
import com.pelletix.us.AfibTogether.util.MiscUtilities;
import com.squareup.picasso.Picasso;

import java.text.DateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

import javax.inject.Inject;

/**
 * Implements DialogInterface.OnClickListener so that ConfirmDialogFragment can pass this fragment
 * as the handler for both of its buttons.
 */
public class QuestionnaireCompleteFragment extends BaseFragment implements DialogInterface.OnClickListener {

    /**
     * Matched in onActivityResult to tell a share activity's result apart from other results
     * delivered to this fragment.
     */
    private static final int SHARE_RESULT_REQUEST_CODE = 0x49b0;

    @BindView(R.id.questionnaire_progress) QuestionnaireProgressView mProgress;

    /**
     * Patient summary panel; bindCompletedResult makes it visible once the summaries arrive.
     */
    @BindView(R.id.questionnaire_complete_patient) ConstraintLayout mPatient;

    /**
     * Resume panel for an unfinished session, filled and shown by bindIncompleteSession.
     */
    @BindView(R.id.questionnaire_complete_incomplete) ConstraintLayout mIncomplete;
    @BindView(R.id.questionnaire_complete_incomplete_at) TextView mIncompleteAt;
    @BindView(R.id.questionnaire_complete_incomplete_notice) TextView mIncompleteNotice;

    @BindView(R.id.questionnaire_complete_date) TextView mCompleteDate;
    @BindView(R.id.questionnaire_complete_score) ImageView mScore;
    @BindView(R.id.questionnaire_complete_risk_factors_have) TextView mRiskFactorsHave;
    @BindView(R.id.questionnaire_complete_risk_factors_unsure) TextView mRiskFactorsUnsure;
    @BindView(R.id.questionnaire_complete_risk_factors_not_have) TextView mRiskFactorsNotHave;
    @BindView(R.id.questionnaire_complete_bleeding_risk_factor) TextView mBleedingRiskFactor;
    @BindView(R.id.questionnaire_complete_take_new) Button mTakeNew;
    /**
     * Its tag holds the step index to resume at: bindIncompleteSession writes it and onContinue
     * reads it.
     */
    @BindView(R.id.questionnaire_complete_continue) Button mContinue;
    @BindView(R.id.questionnaire_complete_share) Button mShare;
    @BindView(R.id.questionnaire_complete_with_hcp) Button mWithHCP;

    /**
     * HCP review panel, shown by bindHcpResult only after the result summaries have been loaded.
     */
    @BindView(R.id.questionnaire_complete_hcp_review) ConstraintLayout mHCPReview;
    @BindView(R.id.questionnaire_complete_date_hcp) TextView mCompleteDateHCP;
    @BindView(R.id.questionnaire_complete_continue_hcp) Button mContinueHCP;
    @BindView(R.id.questionnaire_complete_lip_reference) TextView mLipReference;
    @BindView(R.id.questionnaire_complete_disclaimer_common1) TextView mDisclaimerCommon1;
    @BindView(R.id.questionnaire_complete_disclaimer_common2) TextView mDisclaimerCommon2;
    /**
     * Output channels to the host. newInstance sets them, and onViewCreated replaces them when the
     * host is QuestionnaireIntroActivity. Posting to them needs one of these two paths to have set
     * them.
     */
    private MutableLiveData<Boolean> takeNewLiveData;
    private MutableLiveData<Result> hcpReviewLiveData;
    private MutableLiveData<Pair<Result, Integer>> continueLiveData;
    /**
     * Holds the summaries LiveData that bindHcpResult last observed, so that it can be detached
     * when the next result arrives.
     */
    private LiveData<List<ResultSummary>> resultSummaries;

    /**
     * Filled by getComponent().injectInto in onCreate.
     */
    @Inject Picasso mPicasso;

    private QuestionnaireCompleteViewModel completeViewModel;
    /**
     * Built once in onCreate from R.color.red and passed to MiscUtilities.styleString for every
     * risk factor line.
     */
    private ForegroundColorSpan redSpan;
    private ForegroundColorSpan manateeTextSpan;
    /**
     * Short US date style, month/day/year, used by setCompleteDateText for every completion label.
     */
    private DateFormat dateFormat;
    /**
     * Main-looper handler; here it is only used to remove hideKeyboardRunnable in onDestroyView.
     */
    private Handler handler;
    private MiscPreferences miscPreferences;
    private QuestionnaireViewModel questionnaireViewModel;
    private Unbinder unbinder;

    /**
     * Creates the fragment with no output channels; they must come from a
     * QuestionnaireIntroActivity host in onViewCreated.
     */
    @NonNull
    public static QuestionnaireCompleteFragment newInstance(@Nullable String internalId) {
        return newInstance(internalId, null, null, null);
    }

    @NonNull
    public static QuestionnaireCompleteFragment newInstance(@Nullable String internalId,
                                                            MutableLiveData<Boolean> takeNewLiveData,
                                                            MutableLiveData<Result> hcpReviewLiveData,
                                                            MutableLiveData<Pair<Result, Integer>> continueLiveData) {

        // The id goes into the Bundle under "internal_id", where initViewModels and onShare read
        // it back. A null id is stored as null.
        Bundle arguments = new Bundle();
        arguments.putString("internal_id", internalId);

        QuestionnaireCompleteFragment fragment = new QuestionnaireCompleteFragment();
        fragment.setArguments(arguments);
        // The channels are plain fields and are not in the Bundle. A fragment the system rebuilds
        // through its no-argument constructor only gets them back through the host check in
        // onViewCreated.
        fragment.setTakeNewLiveData(takeNewLiveData);
        fragment.setHcpReviewLiveData(hcpReviewLiveData);
        fragment.setContinueLiveData(continueLiveData);

        return fragment;
    }

    private void setTakeNewLiveData(MutableLiveData<Boolean> takeNewLiveData) {
        this.takeNewLiveData = takeNewLiveData;
    }

    private void setContinueLiveData(MutableLiveData<Pair<Result, Integer>> continueLiveData) {
        this.continueLiveData = continueLiveData;
    }

    private void setHcpReviewLiveData(MutableLiveData<Result> hcpReviewLiveData) {
        this.hcpReviewLiveData = hcpReviewLiveData;
    }

    /**
     * Fills the four patient summary lines from the summary map, red-styling each line. The map
     * must contain the keys "Risk", "Unsure" and "Not a Risk"; a missing key throws
     * NullPointerException from requireNonNull before any later text is set.
     */
    private void bindRiskFactors(@NonNull Map<String, List<String>> riskFactorsMap, @Nullable String bleedingRiskFactor) {

        // Patient side factors here
        CharSequence riskFactorHaveText;
        List<String> riskFactorHave = riskFactorsMap.get("Risk");
        Objects.requireNonNull(riskFactorHave);
        int numRiskFactor = riskFactorHave.size();
        // The count is first turned into a plural phrase and then placed into the sentence. For
        // example, 3 risk factors picks the plural form for 3, formatted with 3, and the result is
        // inserted into complete_screen_risk_factors_have.
        riskFactorHaveText = getString(R.string.complete_screen_risk_factors_have,
                getResources().getQuantityString(R.plurals.risk_factors_num,
                        numRiskFactor,
                        numRiskFactor));
        riskFactorHaveText = MiscUtilities.styleString(riskFactorHaveText, redSpan);
        mRiskFactorsHave.setText(riskFactorHaveText);

        CharSequence riskFactorUnsureText;
        List<String> riskFactorUnsure = riskFactorsMap.get("Unsure");
        Objects.requireNonNull(riskFactorUnsure);
        int numRiskUnsure = riskFactorUnsure.size();

        // The unsure line shows no count; it only picks a zero, one or many wording. For example,
        // 2 unsure answers select complete_screen_risk_factors_unsure.
        if (numRiskUnsure == 0) {
            riskFactorUnsureText = getString(R.string.complete_screen_unsure_zero);
        } else if (numRiskUnsure == 1) {
            riskFactorUnsureText = getString(R.string.complete_screen_risk_factors_unsure_one);
        } else {
            riskFactorUnsureText = getString(R.string.complete_screen_risk_factors_unsure);
        }
        riskFactorUnsureText = MiscUtilities.styleString(riskFactorUnsureText, redSpan);
        mRiskFactorsUnsure.setText(riskFactorUnsureText);

        CharSequence riskFactorNotHaveText;
        List<String> riskFactorNotHave = riskFactorsMap.get("Not a Risk");
        Objects.requireNonNull(riskFactorNotHave);
        int numRiskFactorNotHave = riskFactorNotHave.size();

        String riskNotFactor = getResources().getQuantityString(R.plurals.risk_factors_num,
                numRiskFactorNotHave,
                numRiskFactorNotHave);

        // Exactly one not-a-risk factor picks the singular sentence. Any other count, 0 included,
        // picks the plural sentence, and both get the plural-formatted count.
        if (numRiskFactorNotHave == 1) {
            riskFactorNotHaveText = getString(R.string.complete_screen_risk_factors_not_have_one,
                    riskNotFactor);
        } else {
            riskFactorNotHaveText = getString(R.string.complete_screen_risk_factors_not_have,
                    riskNotFactor);
        }
        riskFactorNotHaveText = MiscUtilities.styleString(riskFactorNotHaveText, redSpan);
        mRiskFactorsNotHave.setText(riskFactorNotHaveText);

        CharSequence bleedingRiskFactorText;
        // A null value becomes "" because switching on a null String throws NullPointerException.
        // Matching is exact and case-sensitive, and anything other than "Risk" or "Not a Risk"
        // falls through to the unsure text.
        switch (bleedingRiskFactor != null ? bleedingRiskFactor : "") {
            case "Risk":
                bleedingRiskFactorText = getString(R.string.bleeding_risk_factor_have);
                bleedingRiskFactorText = MiscUtilities.styleString(bleedingRiskFactorText,
                        redSpan);
                break;
            case "Not a Risk":
                bleedingRiskFactorText = getString(R.string.bleeding_risk_factor_not_have);
                bleedingRiskFactorText = MiscUtilities.styleString(bleedingRiskFactorText,
                        redSpan);
                break;
            default:
                bleedingRiskFactorText = getString(R.string.bleeding_risk_factor_unsure);
                bleedingRiskFactorText = MiscUtilities.styleString(bleedingRiskFactorText,
                        redSpan);
        }
        mBleedingRiskFactor.setText(bleedingRiskFactorText);
    }

    /**
     * Shows a plain message dialog that closes itself after five seconds. Because the dismiss
     * listener removes the pending runnable, a dialog the user closes earlier leaves no timer
     * behind.
     */
    private void showScoreDialog(String dialogMessage) {
        AlertDialog dialog = new AlertDialog.Builder(getContext()).setMessage(dialogMessage)
                .create();
        dialog.show();

        // Created on the calling thread; callers run on the main thread inside LiveData observers,
        // so the timed dismiss also runs there.
        Handler handler = new Handler();
        Runnable r = new Runnable() {
            public void run() {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        };
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog1) {
                handler.removeCallbacks(r);
            }
        });
        // Delay of 5000 ms. The runnable checks isShowing, so a dialog that is already gone is not
        // dismissed twice.
        handler.postDelayed(r, 5000);
    }

    /**
     * Scopes QuestionnaireViewModel to this fragment and loads the completion view model with the
     * id. init runs before any getter is observed, so the LiveData objects it returns already
     * refer to this result. getArguments is not null because newInstance always sets a Bundle.
     */
    private void initViewModels() {

        questionnaireViewModel = new ViewModelProvider(this,
                                                       mViewModelFactory).get(QuestionnaireViewModel.class);


        completeViewModel = getViewModel(QuestionnaireCompleteViewModel.class);
        completeViewModel.init(getArguments().getString("internal_id"));

        // The callback ignores the value. Observing still makes this LiveData active for as long
        // as the view is started.
        completeViewModel.getQuestionnaire()
                .observe(getViewLifecycleOwner(), new Observer<Questionnaire>() {
                    @Override
                    public void onChanged(@Nullable Questionnaire questionnaire) {

                    }
                });

        // The parent id is checked first, so an HCP result is bound as HCP even without a complete
        // date, which bindHcpResult then fills in. Otherwise a complete date selects the patient
        // summary, and a result with neither selects the resume panel. A null emission changes
        // nothing.
        completeViewModel.getResultLiveData().observe(getViewLifecycleOwner(), new Observer<Result>() {
            @Override
            public void onChanged(@Nullable Result result) {

                if (result == null) {
                    return;
                }
                // HCP result
                if (result.getParentInternalId() != null) {
                    bindHcpResult(result);
                } else if (result.getCompleteDate() != null) {
                    bindCompletedResult(result);
                } else {
                    bindIncompleteSession();
                }
            }


        });

        // Feeds the progress bar from the questionnaire's own counts. bindIncompleteSession also
        // writes to mProgress, so whichever emits last decides what is shown.
        questionnaireViewModel.getResultItemCount()
                .observe(getViewLifecycleOwner(), new Observer<ResultItemCount>() {
                    @Override
                    public void onChanged(ResultItemCount resultItemCount) {
                        mProgress.setProgress(resultItemCount);
                    }
                });
    }

    private final Runnable hideKeyboardRunnable = () -> dismissKeyboard(this);


    private static void dismissKeyboard(QuestionnaireCompleteFragment fragment) {
        fragment.hideKeyboard();
    }

    /**
     * Binds an HCP-reviewed result: it sets the date label, then picks a score image from the
     * summaries and reveals the HCP panel and its buttons.
     */
    private void bindHcpResult(Result result) {
        if (result.getCompleteDate() == null) {
            // Stamps the current time onto the in-memory Result so that setCompleteDateText always
            // shows a date on the HCP path instead of hiding the label.
            result.setCompleteDate(Calendar.getInstance().getTimeInMillis());
        }
        // HCP Specific Updates
        setCompleteDateText(result,
                mCompleteDateHCP);

        // Observed with the view lifecycle as owner. Each call returns a new LiveData, so the one
        // observed for an earlier emission of the result is kept and dropped here.
        if (resultSummaries != null) {
            resultSummaries.removeObservers(getViewLifecycleOwner());
        }
        resultSummaries = completeViewModel.getResultSummaries();
        resultSummaries
                .observe(getViewLifecycleOwner(), new Observer<List<ResultSummary>>() {
                    @Override
                    public void onChanged(@Nullable List<ResultSummary> resultSummaries) {

                        if (resultSummaries != null) {
                            ResultSummaryList resultSummaryList = new ResultSummaryList(
                                    resultSummaries);

                            int imageResId;
                            // If anything was unsure, show the unknown score image
                            if (resultSummaryList.getNumUnsure() == 0) {
                                // Using the resultSummaries find out which image to use.
                                String gender = miscPreferences.getSelectedGender();
                                // Only a case-insensitive "Male" selects the men's score table.
                                // Any other stored value picks the women's table.
                                if (gender.equalsIgnoreCase("Male")) {
                                    imageResId = QuestionnaireIntroHelper.getScoreImageResIdForMen(resultSummaryList.getScore());
                                } else {
                                    imageResId = QuestionnaireIntroHelper.getScoreImageResIdForWomen(resultSummaryList.getScore());
                                }
                            } else {
                                imageResId = R.drawable.img_score_unknown;
                            }
                            mScore.setImageResource(imageResId);

                            // The panel appears only when a non-null summary list arrives, not
                            // when the result is emitted, so the image and the panel show
                            // together.
                            mHCPReview.setVisibility(View.VISIBLE);
                            mContinueHCP.setVisibility(View.VISIBLE);
                            mTakeNew.setVisibility(View.VISIBLE);

                            //Show the Android alert dialog box for Score=0
                            if (resultSummaryList.getScore() == 0) {
                                showScoreDialog(getString(R.string.disclaimer_score_0_dialog));
                            }

                        }
                    }
                });
    }

    /**
     * Observes the saved session and shows the resume panel, storing on the continue button the
     * step at which to resume.
     */
    private void bindIncompleteSession() {
        completeViewModel.getSession()
                .observe(getViewLifecycleOwner(), new Observer<Session>() {
                    @Override
                    public void onChanged(@Nullable Session session) {
                        if (session != null) {
                            setIncompleteText(session.getAtQuestion());
                            // -1 and 99 mark the non-numbered steps; those are resumed as they are
                            if (session.getAtQuestion() == Session.AT_QUESTIONS_FOR_DOCTORS || session.getAtQuestion()
                                    == Session.AT_PATIENT_NAME) {
                                mContinue.setTag(session.getAtQuestion());
                            } else {
                                // A numbered step is stored one lower. For example, a session at
                                // question 4 stores tag 3, which onContinue then posts to the
                                // host.
                                mContinue.setTag(session.getAtQuestion() - 1);
                            }
                            mIncomplete.setVisibility(View.VISIBLE);
                            mContinue.setVisibility(View.VISIBLE);
                            mTakeNew.setVisibility(View.VISIBLE);

                            // The progress bar is hidden for the two non-numbered steps, because
                            // they have no position in the numbered count.
                            if (session.getAtQuestion() == Session.AT_QUESTIONS_FOR_DOCTORS || session.getAtQuestion() == Session.AT_PATIENT_NAME) {
                                mProgress.setVisibility(View.GONE);
                            } else {
                                ResultItemCount resultItemCount = new ResultItemCount();
                                resultItemCount.setResultItemCount(session.getAtQuestion());
                                // The total is fixed at 9 here. A session at question 4 gives the
                                // view a count of 4 and a question count of 9.
                                resultItemCount.setQuestionCount(9);
                                mProgress.setVisibility(View.VISIBLE);
                                mProgress.setProgress(resultItemCount);
                            }
                        }
                    }
                });
    }

    /**
     * Binds a patient's own completed result: the date label, the HCP button state and then, once
     * the summaries load, the risk factor lines and the panel.
     */
    private void bindCompletedResult(Result result) {
        // Patient Specific Updates
        setCompleteDateText(result, mCompleteDate);
        // The HCP option needs both the patient and the doctor result set ids. The alpha of 1 or
        // 0.5 mirrors the enabled state, so a disabled button looks faded.
        mWithHCP.setEnabled(
                result.getResultSetId() != null && result.getResultSetIdDoctors() != null);
        mWithHCP.setAlpha(result.getResultSetId() != null && result.getResultSetIdDoctors() != null
                ? 1
                : .5f);

        completeViewModel.getResultSummaries()
                .observe(this, new Observer<List<ResultSummary>>() {
                    @Override
                    public void onChanged(@Nullable List<ResultSummary> resultSummaries) {
                        if (resultSummaries != null) {
                            ResultSummaryList resultSummaryList = new ResultSummaryList(
                                    resultSummaries);
                            bindRiskFactors(resultSummaryList.getMap(),
                                    resultSummaryList.getBleedingRisk());

                            mPatient.setVisibility(View.VISIBLE);
                            mTakeNew.setVisibility(View.VISIBLE);
                            // The score is only logged on this path; the score image is set only
                            // in bindHcpResult.
                            AFibLog.e("SCORE" + resultSummaryList.getScore());
                        }

                    }
                });
    }

    /**
     * Writes the completion label into the given view and chooses the wording in this order: an
     * HCP result first, then a shared result, then a plain completion. The string resources may
     * contain markup, which Html.fromHtml turns into styled text; flag 0 is the legacy HTML mode.
     * A null date hides the view.
     */
    private void setCompleteDateText(@NonNull Result result,
                                     @NonNull TextView completeDateTextView) {
        if (result.getCompleteDate() != null) {
            Calendar completeDate = Calendar.getInstance();
            completeDate.setTimeInMillis(result.getCompleteDate());

            String dateString = dateFormat.format(completeDate.getTime());
            int resId;
            if (result.getParentInternalId() != null) {
                resId = R.string.questionnaire_complete_hcp_completed_date;
            } else if (result.isShared()) {
                resId = R.string.questionnaire_complete_shared_date;
            } else {
                resId = R.string.questionnaire_complete_completed_date;
            }
            completeDateTextView.setText(Html.fromHtml(getString(resId, dateString), 0));
            completeDateTextView.setVisibility(View.VISIBLE);
            // Asks for a new layout pass because the label's size may change with its new text and
            // visibility.
            completeDateTextView.requestLayout();
        } else {
            completeDateTextView.setVisibility(View.GONE);
        }
    }

    /**
     * Sets the resume text. For the two non-numbered steps it shows their own step text with the
     * general notice. For numbered steps it shows the question number as stored, so question 4 is
     * displayed as 4, even though the button tag holds 3.
     */
    private void setIncompleteText(Integer atQuestion) {
        // The Integer is unboxed for the comparison with the int constant; a null atQuestion would
        // throw here.
        if (atQuestion == Session.AT_QUESTIONS_FOR_DOCTORS) {
            mIncompleteAt.setText(
                    getString(R.string.questionnaire_complete_incomplete_hcp_questions));
            mIncompleteNotice.setText(R.string.questionnaire_complete_incomplete_notice);
        } else if (atQuestion == Session.AT_PATIENT_NAME) {
            mIncompleteAt.setText(
                    getString(R.string.questionnaire_complete_incomplete_patient_name));
            mIncompleteNotice.setText(R.string.questionnaire_complete_incomplete_notice);
        } else {
            mIncompleteAt.setText(getString(R.string.questionnaire_complete_incomplete_at, atQuestion));
            mIncompleteNotice.setText(
                    R.string.questionnaire_complete_incomplete_questionnaire_notice);
        }
    }

    /**
     * A result is marked as shared only when both the request code and RESULT_OK match; other
     * results are passed to super and otherwise ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == SHARE_RESULT_REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                completeViewModel.shareResult();
            }
        }
    }

    /**
     * Handles the confirm dialog buttons. Only the positive button does anything: it tracks the
     * press, posts the HCP review result when the view model has one, and tracks the "Yes" answer.
     * A negative press just lets the dialog close. The caregiver flag "1" selects the caregiver
     * event labels, and any other value selects the patient labels.
     */
    @Override
    public void onClick(DialogInterface dialog,
                        int which) {

        if (which == AlertDialog.BUTTON_POSITIVE) {
            if(AdobeConstants.caregiver.equalsIgnoreCase("1")){
                AdobeUtil.trackActivityAction(
                        getActivity(), "Risk Questionnaire", " Caregiver|Risk Questionnaire|button|I'm With My Healthcare Provider"
                        , "internal");
            }else {
                AdobeUtil.trackActivityAction(
                        getActivity(), "Risk Questionnaire", " Patient|Risk Questionnaire|button|I'm With My Healthcare Provider"
                        , "internal");
            }

            Result hcpReviewResult = completeViewModel.getHCPReviewResult();
            if (hcpReviewResult != null) {
                // postValue sends the value to the host's observers on the main thread. If the
                // view model has no HCP review result, nothing is posted and the host is not told.
                hcpReviewLiveData.postValue(hcpReviewResult);
            }
            if(AdobeConstants.caregiver.equalsIgnoreCase("1")) {
                AdobeUtil.trackActivityAction(
                        getActivity(),
                        "Risk Questionnaire", "Caregiver|Risk Questionnare|dialog|Are you with HCP?|Yes",
                        "internal");
            }else {
                AdobeUtil.trackActivityAction(
                        getActivity(),
                        "Risk Questionnaire", "Patient|Risk Questionnare|dialog|Are you with HCP?|Yes",
                        "internal");
            }
        }
    }

    /**
     * Tracks the press and sends the host the current result together with the resume index kept
     * in the button tag.
     */
    @OnClick(R.id.questionnaire_complete_continue)
    void onContinue() {
        if(AdobeConstants.caregiver.equalsIgnoreCase("1")) {
            AdobeUtil.trackActivityAction(
                    getActivity(), "Risk Questionnaire",
                    " Caregiver|Risk Questionnaire|button|let's continue", "internal");
        }else {
            AdobeUtil.trackActivityAction(
                    getActivity(), "Risk Questionnaire",
                    " Patient|Risk Questionnaire|button|let's continue", "internal");
        }
        Result result = completeViewModel.getResult();
        if (result != null) {
            // The cast unboxes the tag. The button becomes visible only in bindIncompleteSession,
            // after the tag is set, so a visible button always has an integer tag.
            int atQuestion = (int) mContinue.getTag();
            continueLiveData.postValue(new Pair<>(result, atQuestion));
        }
    }

    /**
     * Injection runs before super.onCreate, so injected fields are already set when the base class
     * and any restored child fragments such as the confirm dialog run.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        getComponent().injectInto(this);

        super.onCreate(savedInstanceState);

        // The fragment is attached in onCreate, so getContext returns the host context for the
        // preferences, the color lookups and tracking.
        miscPreferences = new MiscPreferences(getContext());
        handler = new Handler(Looper.getMainLooper());
        redSpan = new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.red));
        manateeTextSpan = new ForegroundColorSpan(ContextCompat.getColor(getContext(),
                R.color.manateeText));
        dateFormat = DateFormat.getDateInstance(DateFormat.SHORT, Locale.US);
        /* Adobe Code: Views the Risk Questionnaire page */
        AdobeUtil.trackActivity(
                getContext(),
                "View Risk Questionnaire");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_questionnaire_complete, container, false);
    }


    /**
     * unbind clears the ButterKnife view references, so observers tied to the view lifecycle must
     * not write to views after this point.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        handler.removeCallbacks(hideKeyboardRunnable);
    }

    /**
     * Tracks the press and swaps this fragment out for a PDF preview of the same result in the
     * intro frame, with a fade animation. The transaction adds no back stack entry.
     */
    @OnClick(R.id.questionnaire_complete_share)
    void onShare() {

        if(AdobeConstants.caregiver.equalsIgnoreCase("1")) {
            AdobeUtil.trackActivityAction(
                    getActivity(), "Risk Questionnaire",
                    " Caregiver|Risk Questionnaire|button|Share With Healthcare Provider"
                    , "internal");
        }else {
            AdobeUtil.trackActivityAction(
                    getActivity(), "Risk Questionnaire",
                    " Patient|Risk Questionnaire|button|Share With Healthcare Provider"
                    , "internal");
        }
        // Replace fragments
        String resultId = this.getArguments()
                .getString("internal_id");
        FragmentTransaction fxnTransaction = requireActivity().getSupportFragmentManager()
                .beginTransaction();
        fxnTransaction.setCustomAnimations(R.anim.fade_in, R.anim.fade_out);
        fxnTransaction.replace(R.id.questionnaire_intro_frame,
                PDFPreviewFragment.newInstance(resultId, false),
                null)
                .commit();

    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * One handler for the take-new buttons on all three panels. It deletes the stored results and
     * the extra doctor questions, resets the caregiver flag to "0", tracks the press, and asks the
     * host to restart by posting true.
     */
    @OnClick({
            R.id.questionnaire_complete_take_new, R.id.questionnaire_incomplete_take_new,
            R.id.questionnaire_hcpreview_take_new
    })
    void onTakeNewQuestionnaire() {
        questionnaireViewModel.deleteAllResult();
        questionnaireViewModel.deleteAdditionalQuestionForDoctors();
        AdobeConstants.caregiver = "0";
        AdobeUtil.trackActivityAction(
                getActivity(),
                "Risk Questionnaire",
                " Risk Questionnaire|button|take new risk questionnaire", "internal");
        takeNewLiveData.postValue(true);

    }

    /**
     * Views must be bound before initViewModels, because a LiveData that already holds a value
     * calls its new observer immediately, and the binders write into these views.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        unbinder = ButterKnife.bind(this, view);
        if (getActivity() instanceof QuestionnaireIntroActivity) {
            AdobeUtil.trackActivityAction(
                    getActivity(),
                    "Risk Questionnaire", " Risk Questionnaire|footer menu|Questionnaire"
                    , "internal");
            // A QuestionnaireIntroActivity host overrides any channels passed to newInstance, so
            // all three channels then come from the activity.
            takeNewLiveData =
                    ((QuestionnaireIntroActivity) getActivity()).getNewQuestionnaire();
            hcpReviewLiveData =
                    ((QuestionnaireIntroActivity) getActivity()).getResultHCPReview();
            continueLiveData =
                    ((QuestionnaireIntroActivity) getActivity()).getResultContinue();


        }
        initViewModels();
        // Each disclaimer gets its own red span instead of redSpan.
        mLipReference.setText(MiscUtilities.styleString(getString(R.string.lip_reference),
                        new ForegroundColorSpan(ContextCompat.getColor(requireContext(),
                                R.color.red))
                ));
        mDisclaimerCommon1.setText(MiscUtilities.styleString(getString(R.string.disclaimer_common1),
                new ForegroundColorSpan(ContextCompat.getColor(requireContext(),
                        R.color.red))
        ));
         mDisclaimerCommon2.setText(MiscUtilities.styleString(getString(R.string.disclaimer_common3),
                new ForegroundColorSpan(ContextCompat.getColor(requireContext(),
                        R.color.red))
        ));
    }

    /**
     * The dialog is shown through the child fragment manager so that its getParentFragment returns
     * this fragment, which receives the answer in onClick.
     */
    @OnClick(R.id.questionnaire_complete_with_hcp)
    void onWithHCP() {

        DialogFragment dialogFragment = new ConfirmDialogFragment();
        dialogFragment.show(getChildFragmentManager(), null);
    }

    /**
     * Does the same tracking and HCP review posting as a positive answer in onClick, but without
     * asking for confirmation first.
     */
    @OnClick(R.id.questionnaire_complete_continue_hcp)
    void reviewLastSummary() {
        if(AdobeConstants.caregiver.equalsIgnoreCase("1")) {
            AdobeUtil.trackActivityAction(
                    getActivity(),
                    "Risk Questionnaire", " Caregiver|Risk Questionnaire|button|I'm With My Healthcare Provider",
                    "internal");

        }else {
            AdobeUtil.trackActivityAction(
                    getActivity(),
                    "Risk Questionnaire", " Patient|Risk Questionnaire|button|I'm With My Healthcare Provider",
                    "internal");

        }


        Result hcpReviewResult = completeViewModel.getHCPReviewResult();
        if (hcpReviewResult != null) {
            hcpReviewLiveData.postValue(hcpReviewResult);
        }
        if(AdobeConstants.caregiver.equalsIgnoreCase("1")) {
            AdobeUtil.trackActivityAction(
                    getActivity(),
                    "Risk Questionnaire", "Caregiver|Risk Questionnare|dialog|Are you with HCP?|Yes",
                    "internal");
        }else {
            AdobeUtil.trackActivityAction(
                    getActivity(),
                    "Risk Questionnaire", "Patient|Risk Questionnare|dialog|Are you with HCP?|Yes",
                    "internal");
        }
    }

    /**
     * A public static nested class so the system can recreate it. It takes its click handler from
     * the parent fragment, so it must be shown from a QuestionnaireCompleteFragment's child
     * fragment manager or the cast fails.
     */
    public static class ConfirmDialogFragment extends androidx.fragment.app.DialogFragment {

        @Override
        @NonNull
        public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
            QuestionnaireCompleteFragment fragment = (QuestionnaireCompleteFragment) getParentFragment();
            return new androidx.appcompat.app.AlertDialog.Builder(getContext()).setTitle(R.string.questionnaire_complete_hcp_confirm_title)
                    .setMessage(R.string.questionnaire_complete_hcp_confirm_text)
                    .setPositiveButton(R.string.button_yes,
                            fragment)
                    .setNegativeButton(R.string.button_no,
                            fragment)
                    .create();
        }
    }

    /**
     * Registered in a field initializer, so registration happens while the fragment is being
     * constructed, before it is created. A RESULT_OK from the launched activity marks the result
     * as shared, just like the request-code path in onActivityResult.
     */
    ActivityResultLauncher<Intent> activityResultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
        @Override
        public void onActivityResult(ActivityResult result) {
            if (result.getResultCode() == Activity.RESULT_OK) {
                completeViewModel.shareResult();
            }
        }
    });
}
