/*
 * Gathers everything needed for a result's PDF from several DAO reads and delivers it through
 * LiveData. getPDFData returns an empty MutableLiveData at once, then fills a PDFData on the io
 * scheduler with the stored organization, the patient info, the doctor questions and the result
 * summary. It posts the value once.
 */
package com.pelletix.us.AfibTogether.repository;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.pelletix.us.AfibTogether.database.AppDatabase;
import com.pelletix.us.AfibTogether.model.Organization;
import com.pelletix.us.AfibTogether.model.PDFData;
import com.pelletix.us.AfibTogether.model.ResultSummaryList;

import io.reactivex.Completable;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.functions.Functions;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.Callable;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class SharedRepository {

    private final AppDatabase database;

    @Inject
    public SharedRepository(AppDatabase database) {
        this.database = database;
    }

    public LiveData<PDFData> getPDFData(final String resultId) {
        // Returned to the caller before any read runs, so observers see no value until postValue
        // fires.
        final MutableLiveData<PDFData> data = new MutableLiveData<>();

        Completable.fromCallable(new Callable<Void>() {
            @Override
            public Void call() {
                PDFData pdfData = new PDFData();

                Organization org = database.organizationDAO().getOrganizationSync();
                // The organization stays unset on the PDF data when none is stored.
                if (org != null) {
                    pdfData.setOrganization(org);
                }

                pdfData.setPatientInfo(database.questionnaireDAO().getPatientInfoSync(resultId));
                pdfData.setQuestionsForDoctors(database.questionsForDoctorsDAO().getQuestionsForDoctorsResultSync(resultId));
                pdfData.setResultSummaryList(new ResultSummaryList(database.questionnaireDAO().getResultSummarySync(resultId)));
                // postValue is used because this runs on an io thread. One value is posted per
                // call.
                data.postValue(pdfData);

                return null;
            }
        }).subscribeOn(Schedulers.io()).subscribe(Functions.EMPTY_ACTION, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                // errors are ignored
            }
        });

        return data;
    }

}
