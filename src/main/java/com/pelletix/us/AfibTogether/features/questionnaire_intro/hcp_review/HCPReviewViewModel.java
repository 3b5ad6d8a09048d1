/*
 * Builds the list of items for a review screen about one stored questionnaire result. init loads
 * three LiveData streams from the two repositories for one result id (risk summaries, the
 * questions selected for the doctor, and patient info) and observes each of them forever. Every
 * emission, and every change of the stroke-score flag, rebuilds the whole list from the latest
 * value of all three streams and posts it to items, which callers read through getItems. The
 * overridden summary hooks supply title and toggle text for each risk-group key. onCleared
 * detaches the three observers, while edits and deletion go straight to the repositories keyed by
 * the stored result id.
 */
package com.pelletix.us.AfibTogether.features.questionnaire_intro.hcp_review;

import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.pelletix.us.AfibTogether.R;
import com.pelletix.us.AfibTogether.features.patient_summary.QuestionsHCPHeaderItem;
import com.pelletix.us.AfibTogether.features.patient_summary.QuestionsHCPNoQuestions;
import com.pelletix.us.AfibTogether.features.risk_factors.FooterItem;
import com.pelletix.us.AfibTogether.features.risk_factors.HeaderItem;
import com.pelletix.us.AfibTogether.features.shared.BaseRiskFactorsViewModel;
import com.pelletix.us.AfibTogether.model.PatientInfo;
import com.pelletix.us.AfibTogether.model.QuestionForDoctorSelected;
import com.pelletix.us.AfibTogether.model.Result;
import com.pelletix.us.AfibTogether.model.ResultSummary;
import com.pelletix.us.AfibTogether.model.ResultSummaryList;
import com.pelletix.us.AfibTogether.repository.QuestionnaireRepository;
import com.pelletix.us.AfibTogether.repository.QuestionsForDoctorsRepository;
import com.pelletix.us.AfibTogether.util.MiscUtilities;
import com.pelletix.us.AfibTogether.util.ResourceProvider;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class HCPReviewViewModel extends BaseRiskFactorsViewModel {
    private final QuestionnaireRepository questionnaireRepository;
    private final QuestionsForDoctorsRepository questionsForDoctorsRepository;
    private LiveData<PatientInfo> patientInfo;
    private LiveData<List<ResultSummary>> resultSummaries;
    private LiveData<List<QuestionForDoctorSelected>> questionsForDoctors;
    private final MutableLiveData<List<Object>> items = new MutableLiveData<>();
    /**
     * Kept from init so that updateQuestionForDoctor and deleteResult act on the same result the
     * streams were loaded for.
     */
    private String resultId;
    /**
     * Starts false, so after init the stroke score stays hidden until setShowStrokeScore(true) is
     * called.
     */
    private boolean showStrokeScore = false;

    @Inject
    public HCPReviewViewModel(QuestionnaireRepository questionnaireRepository,
                       QuestionsForDoctorsRepository questionsForDoctorsRepository,
                       ResourceProvider resourceProvider) {
        super(resourceProvider);
        this.questionnaireRepository = questionnaireRepository;
        this.questionsForDoctorsRepository = questionsForDoctorsRepository;
    }

    public void init(String resultId) {
        this.resultId = resultId;
        // Each stream is fetched and observed only once; a second init call replaces resultId but
        // keeps the streams for the first id, so forever-observers never pile up.
        if(resultSummaries == null) {
            resultSummaries = questionnaireRepository.getResultSummary(resultId);
            // observeForever has no lifecycle owner, so this observer stays attached until
            // onCleared removes it.
            resultSummaries.observeForever(summaryObserver);
        }

        if(questionsForDoctors == null) {
            questionsForDoctors = questionsForDoctorsRepository.getQuestionsForDoctorsResult(resultId);
            questionsForDoctors.observeForever(questionsObserver);
        }

        if(patientInfo == null) {
            patientInfo = questionnaireRepository.getPatientInfo(resultId);
            patientInfo.observeForever(patientObserver);
        }

    }

    LiveData<List<Object>> getItems() { return items; }

    LiveData<Result> getResult(String resultId) {
        return questionnaireRepository.getResult(resultId);
    }

    /**
     * Requires init first, because it reads the three LiveData fields directly; it rebuilds from
     * their current values so the toggle shows without waiting for new data.
     */
    void setShowStrokeScore(boolean shouldShow) {
        showStrokeScore = shouldShow;
        buildItems(patientInfo.getValue(), resultSummaries.getValue(), questionsForDoctors.getValue());
    }

    void updateQuestionForDoctor(QuestionForDoctorSelected question, boolean selected) {
        // Only writes to the repository; items changes only if the questionsForDoctors stream
        // later emits the updated rows and questionsObserver rebuilds.
        questionsForDoctorsRepository.updateQuestionForDoctors(question.toResultQuestionForDoctors(resultId, selected));
    }

    /**
     * Each of the three observers ignores a null emission and rebuilds from its fresh value plus
     * the other two streams' latest values, so the first complete list appears once the last of
     * the three has delivered.
     */
    private final Observer<List<ResultSummary>> summaryObserver = new Observer<List<ResultSummary>>() {
        @Override
        public void onChanged(@Nullable List<ResultSummary> resultSummaries) {
            if(resultSummaries != null) {
                buildItems(patientInfo.getValue(), resultSummaries, questionsForDoctors.getValue());
            }
        }
    };

    private final Observer<List<QuestionForDoctorSelected>> questionsObserver = new Observer<List<QuestionForDoctorSelected>>() {
        @Override
        public void onChanged(@Nullable List<QuestionForDoctorSelected> questions) {
            if(questions != null) {
                buildItems(patientInfo.getValue(), resultSummaries.getValue(), questions);
            }
        }
    };

    private final Observer<PatientInfo> patientObserver = new Observer<PatientInfo>() {
        @Override
        public void onChanged(@Nullable PatientInfo info) {
            if(info != null) {
                buildItems(info, resultSummaries.getValue(), questionsForDoctors.getValue());
            }
        }
    };

    /**
     * Order of items: header, risk summaries, footer, stroke score, questions header, then either
     * the questions or a placeholder, then the generate-and-share footer. If any input is null,
     * this returns without posting, and the last posted list stays.
     */
    private void buildItems(PatientInfo patientInfo, List<ResultSummary> summaries, List<QuestionForDoctorSelected> questions) {
        List<Object> items = new ArrayList<>();

        if(patientInfo != null && summaries != null && questions != null) {
            ResultSummaryList summaryList = new ResultSummaryList(summaries);
            Map<String, List<String>> riskMap = summaryList.getMap();
            String title = mResProvider.getString(R.string.hcp_review_risks_above_title);
            String subtitle = mResProvider.getString(R.string.hcp_review_risks_title, String.format("%s %s", patientInfo.getFirstName(), patientInfo.getLastName()));
            items.add(new HeaderItem(title, subtitle));
            items.addAll(getRiskSummaryAdapterItems(riskMap, summaryList.getBleedingRisk()));
            items.add(new FooterItem(null));

            // True when the Unsure group is empty, that is, no answer is Unsure; answers in the
            // Risk group may still exist.
            boolean isAllAnswersNo = riskMap.get("Unsure").size() == 0;
            // Three cases: no Unsure with the score shown gives the computed score, no Unsure with
            // the score hidden gives an item flagged true with no score, and any Unsure gives an
            // item flagged false with no score. For example, one Unsure answer always lands in the
            // last branch whatever showStrokeScore is.
            if(isAllAnswersNo && showStrokeScore){
                StrokeScoreItem strokeScoreItem = new StrokeScoreItem(false,summaryList.getScore(),
                        summaryList.getStrokeLikelihoodPercent(),summaryList.getStrokeLikelihoodOutOf20());
                items.add(strokeScoreItem);
            } else if(isAllAnswersNo){
                StrokeScoreItem strokeScoreItem = new StrokeScoreItem(true,null,0f,0.0);
                items.add(strokeScoreItem);
            }
            else{
                StrokeScoreItem strokeScoreItem = new StrokeScoreItem(false,null,0f,0.0);
                items.add(strokeScoreItem);
            }
            String questionsTitle = mResProvider.getString(R.string.hcp_review_questions_title);
            String questionsSubtitle = mResProvider.getString(R.string.pdf_heading_hcp_questions);
            items.add(new QuestionsHCPHeaderItem(questionsTitle, questionsSubtitle));


            // An empty question list still gets a section, filled with a placeholder so the
            // questions header never stands alone.
            if(questions.size() > 0) {
                items.addAll(questions);
            } else {
                items.add(new QuestionsHCPNoQuestions());
            }
            items.add(new HCPReviewFooterItem());

            // postValue hands the list to the main thread, so several rebuilds before it runs
            // deliver only the last one.
            this.items.postValue(items);
        }
    }

    @Override
    protected String getSummaryTitle(String key, List<String> items) {
        /* Constant variable */
        int MAX_ANSWERS = 0;

        // Plural-aware count text; for example, 3 items selects the plural form and inserts 3.
        String questionCount = mResProvider.getQuantityString(R.plurals.risk_factors_num, items.size(), items.size());

        // Because the limit is zero, only an empty group falls through to the base-class title,
        // and every non-empty group is handled here.
        if(items.size() > MAX_ANSWERS) {
            // Size is at least 1 here, so Risk always takes its first branch and Not a Risk always
            // returns from one of its two branches.
            switch (key) {
                case "Risk":
                    if (items.size() > 0) {
                        return mResProvider.getString(R.string.risk_factors_have, questionCount);
                    }
                    return mResProvider.getString(R.string.risk_factors_have_zero);
                case "Not a Risk":
                    if (items.size() > 1) {
                        return mResProvider.getString(R.string.risk_factors_not_have, questionCount);
                    }
                    else if (items.size() == 1) {
                        return mResProvider.getString(R.string.risk_factors_not_have_one, questionCount);
                    }
                case "Unsure":
                    if (items.size() > 1) {
                        // Side effect on a shared static flag: any Unsure group with items sets it
                        // false, and nothing in this class sets it back to true.
                        MiscUtilities.isConfirmAndViewScoreButtonEnabled = false;
                        return mResProvider.getString(R.string.risk_factors_unsure);
                    }
                    else if (items.size() == 1) {
                        MiscUtilities.isConfirmAndViewScoreButtonEnabled = false;
                        return mResProvider.getString(R.string.risk_factors_unsure_one);
                    }
                    break;
                default:
                    break;
            }
            // A non-empty group under any key other than the three known ones gets no title.
            return null;
        }

        return super.getSummaryTitle(key, items);
    }

    @Override
    protected String getSummarySubtitle(String key, List<String> items) {
        // No group gets a subtitle on this screen.
        return null;
    }

    @Override
    protected String getSummaryExpandMessage(String key) {
        // Risk and Not a Risk share one message, Unsure has its own, and unknown keys give null.
        switch(key) {
            case "Risk":
            case "Not a Risk":
                return mResProvider.getString(R.string.risk_factors_view_general);
            case "Unsure":
                return mResProvider.getString(R.string.risk_factors_view_unsure);
            default:
                return null;
        }
    }

    @Override
    protected String getSummaryCollapseMessage(String key) {
        // Same mapping as the expand message, so the toggle text is identical whether the group is
        // expanded or collapsed.
        switch(key) {
            case "Risk":
            case "Not a Risk":
                return mResProvider.getString(R.string.risk_factors_view_general);
            case "Unsure":
                return mResProvider.getString(R.string.risk_factors_view_unsure);
        }

        return null;
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // The null checks cover a view model cleared before init ever ran.
        if(resultSummaries != null) {
            resultSummaries.removeObserver(summaryObserver);
        }

        if(questionsForDoctors != null) {
            questionsForDoctors.removeObserver(questionsObserver);
        }

        if(patientInfo != null) {
            patientInfo.removeObserver(patientObserver);
        }
    }

    void deleteResult() {
        // Uses the id from the last init call, which is null if init has not run.
        questionnaireRepository.deleteResult(resultId);
    }
}
