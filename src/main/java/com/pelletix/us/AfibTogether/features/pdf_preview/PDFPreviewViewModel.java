/*
 * Loads a result by internal id, then the PDF data for that result, and publishes both together as
 * one pair for the preview. init observes the result forever. Each non-null result switches the
 * PDF-data observer to a fresh source for that result's id. Each non-null PDF data then posts a
 * pair using the result's current value. Both observers are removed in onCleared, because
 * observeForever is not tied to any lifecycle. The view model also forwards share and complete
 * requests to the questionnaire repository.
 */
package com.pelletix.us.AfibTogether.features.pdf_preview;

import androidx.annotation.Nullable;
import androidx.core.util.Pair;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;

import com.pelletix.us.AfibTogether.model.PDFData;
import com.pelletix.us.AfibTogether.model.Result;
import com.pelletix.us.AfibTogether.repository.QuestionnaireRepository;
import com.pelletix.us.AfibTogether.repository.SharedRepository;

import javax.inject.Inject;

public class PDFPreviewViewModel extends ViewModel {

    private LiveData<Result> resultSource;
    private LiveData<PDFData> pdfDataSource;

    private final QuestionnaireRepository questionnaireRepository;
    private final SharedRepository sharedRepository;
    private final MutableLiveData<Pair<Result, PDFData>> dataLiveData = new MutableLiveData<>();

    @Inject
    public PDFPreviewViewModel(QuestionnaireRepository questionnaireRepository,
                               SharedRepository sharedRepository) {
        this.questionnaireRepository = questionnaireRepository;
        this.sharedRepository = sharedRepository;
    }

    /**
     * The observer on the old PDF source is removed before the new one is attached, so only one
     * source is ever posting pairs.
     */
    private final Observer<Result> resultObserver = new Observer<Result>() {
        @Override
        public void onChanged(@Nullable Result result) {
            if (result != null) {
                removePdfDataObserver();
                pdfDataSource = sharedRepository.getPDFData(result.getInternalId());
                pdfDataSource.observeForever(pdfDataObserver);
            }
        }
    };

    private final Observer<PDFData> pdfDataObserver = pdfData -> postPair(pdfData);

    private void postPair(PDFData pdfData) {
        if (pdfData != null) {
            // The first element comes from the result source's current value, so a pair always
            // holds the latest loaded result.
            dataLiveData.postValue(new Pair<>(resultSource.getValue(), pdfData));
        }
    }

    private void removePdfDataObserver() {
        if (pdfDataSource != null) {
            pdfDataSource.removeObserver(pdfDataObserver);
        }
    }

    private void removeResultObserver() {
        if (resultSource != null) {
            resultSource.removeObserver(resultObserver);
        }
    }

    public MutableLiveData<Pair<Result, PDFData>> getData() {
        return dataLiveData;
    }

    /**
     * Only the first call loads anything: after init("a"), a later init("b") still shows result
     * "a".
     */
    public void init(String internalId) {
        if (resultSource == null) {
            resultSource = questionnaireRepository.getResult(internalId);
            resultSource.observeForever(resultObserver);
        }
    }

    void completeQuestionnaire(String resultId) {
        questionnaireRepository.completeQuestionnaire(resultId);
    }

    /**
     * Returns a LiveData separate from resultSource; this view model does not observe it.
     */
    LiveData<Result> getResult(String resultId) {
        return questionnaireRepository.getResult(resultId);
    }

    @Override
    protected void onCleared() {
        super.onCleared();

        removeResultObserver();
        removePdfDataObserver();
    }

    void setResultShared(String resultId) {
        questionnaireRepository.setResultShared(resultId);
    }
}
