/*
 * Builds the flat row list for the patient summary screen from two repository sources: result
 * summaries and the selected questions for doctors. init attaches forever-observers to both
 * sources, and each non-null emission from either calls buildSummaryItems with the latest value of
 * both. The built list is posted to summaryItems, which the screen reads through getSummaryItems.
 * Until both sources hold a value, an empty list is posted. onCleared detaches both observers.
 * getCompletedResult relies on init having stored internalId first.
 */
package com.pelletix.us.AfibTogether.features.patient_summary;

import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.pelletix.us.AfibTogether.R;
import com.pelletix.us.AfibTogether.features.risk_factors.FooterItem;
import com.pelletix.us.AfibTogether.features.risk_factors.HeaderItem;
import com.pelletix.us.AfibTogether.features.shared.BaseRiskFactorsViewModel;
import com.pelletix.us.AfibTogether.model.QuestionForDoctorSelected;
import com.pelletix.us.AfibTogether.model.Result;
import com.pelletix.us.AfibTogether.model.ResultSummary;
import com.pelletix.us.AfibTogether.model.ResultSummaryList;
import com.pelletix.us.AfibTogether.repository.QuestionnaireRepository;
import com.pelletix.us.AfibTogether.repository.QuestionsForDoctorsRepository;
import com.pelletix.us.AfibTogether.util.ResourceProvider;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class PatientSummaryViewModel extends BaseRiskFactorsViewModel {

    private final QuestionnaireRepository questionnaireRepository;
    private final QuestionsForDoctorsRepository doctorQuestionsRepository;

    /**
     * Set by init and read by getCompletedResult; it is null until init runs.
     */
    private String internalId;

    private LiveData<List<ResultSummary>> resultSummaries;
    private LiveData<List<QuestionForDoctorSelected>> doctorQuestions;

    private final MutableLiveData<List<Object>> summaryItems = new MutableLiveData<>();

    /**
     * Null emissions are ignored. A non-null list is combined with whatever doctor questions are
     * currently held.
     */
    private final Observer<List<ResultSummary>> resultSummaryObserver = new Observer<List<ResultSummary>>() {
        @Override
        public void onChanged(@Nullable List<ResultSummary> resultSummaries) {
            if (resultSummaries != null) {
                buildSummaryItems(resultSummaries, doctorQuestions.getValue());
            }
        }
    };

    private final Observer<List<QuestionForDoctorSelected>> doctorQuestionsObserver = new Observer<List<QuestionForDoctorSelected>>() {
        @Override
        public void onChanged(@Nullable List<QuestionForDoctorSelected> selectedQuestions) {
            if (selectedQuestions != null) {
                buildSummaryItems(resultSummaries.getValue(), selectedQuestions);
            }
        }
    };

    @Inject
    public PatientSummaryViewModel(QuestionnaireRepository questionnaireRepository,
                                   QuestionsForDoctorsRepository doctorQuestionsRepository,
                                   ResourceProvider provider) {
        super(provider);
        this.questionnaireRepository = questionnaireRepository;
        this.doctorQuestionsRepository = doctorQuestionsRepository;
    }

    /**
     * Row order is header, risk rows from the base class, footer, questions header, then questions
     * or a placeholder, then the end marker. For example, summaries with zero questions give:
     * HeaderItem, risk rows, FooterItem, QuestionsHCPHeaderItem, QuestionsHCPNoQuestions,
     * EndOfSummaryItem.
     */
    private void buildSummaryItems(List<ResultSummary> resultSummaries, List<QuestionForDoctorSelected> doctorQuestions) {
        List<Object> summaryItems = new ArrayList<>();

        // If either source is still null, an empty list is posted instead of a partial summary.
        if (resultSummaries != null && doctorQuestions != null) {
            ResultSummaryList resultSummaryList = new ResultSummaryList(resultSummaries);
            Map<String, List<String>> resultSummary = resultSummaryList.getMap();

            String title = mResProvider.getString(R.string.session_summary_header);
            summaryItems.add(new HeaderItem(title, null));
            summaryItems.addAll(getRiskSummaryAdapterItems(resultSummary, resultSummaryList.getBleedingRisk()));

            String description = mResProvider.getString(R.string.session_summary_footer);
            summaryItems.add(new FooterItem(description));

            String questionTitle = mResProvider.getString(R.string.patient_summary_questions_header);
            summaryItems.add(new QuestionsHCPHeaderItem(questionTitle, null));
            if (doctorQuestions.size() > 0) {
                summaryItems.addAll(doctorQuestions);
            } else {
                summaryItems.add(new QuestionsHCPNoQuestions());
            }

            summaryItems.add(new EndOfSummaryItem());
        }

        // postValue is used so this can run off the main thread. Several posts made before the
        // main thread runs are delivered as only the last one.
        this.summaryItems.postValue(summaryItems);
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        if (resultSummaries != null) {
            resultSummaries.removeObserver(resultSummaryObserver);
        }
        if (doctorQuestions != null) {
            doctorQuestions.removeObserver(doctorQuestionsObserver);
        }
    }

    /**
     * The null checks make repeat calls attach nothing new. Later calls only overwrite internalId,
     * while both sources keep tracking the id from the first call.
     */
    public void init(String internalId) {
        this.internalId = internalId;
        if (resultSummaries == null) {
            resultSummaries = questionnaireRepository.getResultSummary(internalId);
            resultSummaries.observeForever(resultSummaryObserver);
        }

        if (doctorQuestions == null) {
            doctorQuestions = doctorQuestionsRepository.getQuestionsForDoctorsResult(internalId);
            doctorQuestions.observeForever(doctorQuestionsObserver);
        }
    }

    /**
     * Returns the repository's LiveData directly on each call; nothing is cached here.
     */
    LiveData<Result> getResult(String internalId) {
        return questionnaireRepository.getResult(internalId);
    }

    LiveData<List<Object>> getSummaryItems() {
        return summaryItems;
    }

    LiveData<Result> getCompletedResult() {
        return questionnaireRepository.completeQuestionnaire(internalId);
    }
}
