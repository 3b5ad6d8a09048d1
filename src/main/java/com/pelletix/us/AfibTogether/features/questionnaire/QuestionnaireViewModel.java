/*
 * Holds the state of one questionnaire result, keyed by the internalId passed to init, between the
 * page views and QuestionnaireRepository. init must run first: it stores the id and starts
 * forever-observing canBegin and the stored Result. getQuestionsAndResponseItems loads the
 * question list once and subscribes to answer counts, and each inserted answer swaps in the count
 * stream the repository returns. questionnaireComplete is recomputed from canBegin and the latest
 * count whenever either changes. onCleared releases the observers and the subscription.
 */
package com.pelletix.us.AfibTogether.features.questionnaire;

import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;

import com.pelletix.us.AfibTogether.model.PatientInfo;
import com.pelletix.us.AfibTogether.model.Question;
import com.pelletix.us.AfibTogether.model.QuestionAnswered;
import com.pelletix.us.AfibTogether.model.ResponseItem;
import com.pelletix.us.AfibTogether.model.Result;
import com.pelletix.us.AfibTogether.model.ResultExcluded;
import com.pelletix.us.AfibTogether.model.ResultItem;
import com.pelletix.us.AfibTogether.model.ResultItemCount;
import com.pelletix.us.AfibTogether.repository.QuestionnaireRepository;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.List;

import javax.inject.Inject;

public class QuestionnaireViewModel extends ViewModel
{
    private final QuestionnaireRepository repository;
    /**
     * Both LiveData fields are created on first request with the internalId current at that time.
     * They are not reloaded if init later sets another id.
     */
    private LiveData<PatientInfo> patientInfo;
    private LiveData<List<Question>> questions;

    private String internalId;
    @Nullable
    private LiveData<Result> resultLiveData;
    @Nullable
    private Observer<Boolean> canBeginObserver;
    /**
     * Set by the pages, for example the patient page posting false on bind, and feeds
     * questionnaireComplete.
     */
    private final MutableLiveData<Boolean> canBegin = new MutableLiveData<>();
    private final MutableLiveData<Boolean> dataAdded = new MutableLiveData<>();
    private final MutableLiveData<Boolean> questionnaireComplete = new MutableLiveData<>();
    private final MutableLiveData<ResultItemCount> resultItemCount = new MutableLiveData<>();
    /**
     * Latest non-null Result from resultLiveData. getHCPReviewResult may rewrite its ids.
     */
    @Nullable
    private Result hcpReviewResult;
    @Nullable
    private Disposable subscription;

    private final Observer<Result> resultObserver = new Observer<Result>()
    {
        @Override
        public void onChanged( @Nullable Result result )
        {
            // Null emissions are ignored, so the last real result is kept.
            if( result != null )
            {
                hcpReviewResult = result;
            }
        }
    };

    @Inject
    public QuestionnaireViewModel( QuestionnaireRepository repository )
    {
        this.repository = repository;
    }

    @Nullable
    private PatientInfo findPatientInfo()
    {
        // Returns null while questions are not loaded. Otherwise it returns the PatientInfo of the
        // first PATIENT question that carries answers, so setting values on it updates the loaded
        // question list in place.
        if( questions != null && questions.getValue() != null )
        {
            for( Question question : questions.getValue() )
            {
                if( question.getQuestionType().equals( "PATIENT" ) && question instanceof QuestionAnswered )
                {
                    return ((QuestionAnswered)question).getPatientInfo();
                }
            }
        }

        return null;
    }

    @Nullable
    private Question findQuestion( String questionId )
    {
        if( questions != null && questions.getValue() != null )
        {
            for( Question question : questions.getValue() )
            {
                // Linear search: the first question with an equal id wins, and null means none
                // matched.
                if( question.getQuestionId().equals( questionId ) )
                {
                    return question;
                }
            }
        }

        return null;
    }

    private void observeResultItemCount( Observable<ResultItemCount> observable )
    {
        // Each call replaces the stored subscription with the new stream's.
        subscription = observable.subscribe( new Consumer<ResultItemCount>()
        {
            @Override
            public void accept( ResultItemCount itemCount )
            {
                // Completion is recomputed on every emission, even when the count is unchanged.
                updateQuestionnaireComplete( canBegin.getValue(), itemCount );

                ResultItemCount value = resultItemCount.getValue();
                // The count is posted only when it differs by equals from the current value.
                // postValue is asynchronous, so getValue may still return an older count if two
                // emissions arrive close together.
                if( value == null || !value.equals( itemCount ) )
                {
                    resultItemCount.postValue( itemCount );
                }
            }
        } );
    }

    private void updateSelectedOption( String questionId, String optionId )
    {
        Question question = findQuestion( questionId );
        // Mirrors the choice onto the loaded question without waiting for the repository.
        if( question != null && question instanceof QuestionAnswered )
        {
            ((QuestionAnswered)question).setSelectedOptionId( optionId );
        }
    }

    private void updateQuestionnaireComplete( @Nullable Boolean canBegin, @Nullable ResultItemCount resultItemCount )
    {
        // The result is true only when both inputs are known, canBegin is true and the count
        // reports completion. For example, a null canBegin gives false whatever the count.
        if( resultItemCount != null && canBegin != null )
        {
            this.questionnaireComplete.postValue( canBegin && resultItemCount.isQuestionnaireComplete() );
        }
        else
        {
            this.questionnaireComplete.postValue( false );
        }
    }

    public void deleteAdditionalQuestionForDoctors()
    {
        // Passes a fixed identifier to the repository.
        repository.deleteAdditionalQuestionsForDoctors( "050efa1e-8ed8-40f4-b470-370f33af5dbc" );
    }

    public void deleteAllResult()
    {
        repository.deleteAllResult();
    }

    public void deleteResult()
    {
        // Uses the id from init, which is null before init.
        repository.deleteResult( internalId );
    }

    public MutableLiveData<Boolean> getCanBegin()
    {
        return canBegin;
    }

    public MutableLiveData<Boolean> getDataAdded()
    {
        return dataAdded;
    }

    @Nullable
    public Result getHCPReviewResult()
    {
        if( hcpReviewResult != null )
        {
            // A result without a parent has not been split off yet. The repository clones the
            // current result, and the cached object takes the clone's id with the current id as
            // its parent. Later calls find the parent set and return the same object without
            // cloning again.
            if( hcpReviewResult.getParentInternalId() == null )
            {
                String internalId = repository.cloneResult( this.internalId );
                hcpReviewResult.setInternalId( internalId );
                hcpReviewResult.setParentInternalId( this.internalId );
            }

            return hcpReviewResult;
        }

        // Null until resultObserver has received a non-null result.
        return null;
    }

    public LiveData<PatientInfo> getPatientInfo()
    {
        if( patientInfo == null )
        {
            patientInfo = repository.getPatientInfo( internalId );
        }

        return patientInfo;
    }

    public int getQuestionPosition( final Question question )
    {
        if( questions.getValue() != null )
        {
            // indexOf uses equals and yields -1 when the question is absent. -1 is also returned
            // while the list has no value.
            return questions.getValue().indexOf( question );
        }

        return -1;
    }

    public MutableLiveData<Boolean> getQuestionnaireComplete()
    {
        return questionnaireComplete;
    }

    public LiveData<List<Question>> getQuestionsAndResponseItems()
    {
        if( questions == null )
        {
            questions = repository.getQuestionsAndResponseItems( internalId );
            // The count subscription starts together with the first question load.
            observeResultItemCount( repository.getResultItemCount( internalId ) );
        }

        return questions;
    }

    public MutableLiveData<ResultItemCount> getResultItemCount()
    {
        return resultItemCount;
    }

    public void init( String internalId )
    {
        this.internalId = internalId;

        // The guard keeps repeated init calls from adding a second canBegin observer.
        if( this.canBeginObserver == null )
        {
            // observeForever is used because a ViewModel has no lifecycle owner, which is why
            // onCleared removes it.
            this.canBeginObserver = new Observer<Boolean>()
            {
                @Override
                public void onChanged(@Nullable Boolean isActive)
                {
                    // Recomputes completion with the latest count each time canBegin changes.
                    updateQuestionnaireComplete( isActive, resultItemCount.getValue() );
                }
            };
            canBegin.observeForever( this.canBeginObserver );
        }

        // The Result is fetched only once, for the first id passed to init.
        if( resultLiveData == null )
        {
            resultLiveData = repository.getResult( internalId );
            resultLiveData.observeForever( resultObserver );
        }
    }

    /**
     * Builds a ResultItem for the current result from the question and the chosen option, and
     * updates the loaded question. It then stores the item and follows the count stream the
     * repository returns.
     */
    public void insertResultItem( Question question, ResponseItem responseItem )
    {
        ResultItem resultItem = new ResultItem();
        resultItem.setInternalId( this.internalId );
        resultItem.setQuestionId( question.getQuestionId() );
        resultItem.setVersion( question.getVersion() );
        resultItem.setOptionId( responseItem.getOptionId() );

        updateSelectedOption( question.getQuestionId(), responseItem.getOptionId() );
        observeResultItemCount( repository.insertResultItem( resultItem ) );
    }

    /**
     * Same steps as the other overload, but from raw ids and a version instead of model objects.
     */
    public void insertResultItem( String questionId, String optionId, int version )
    {
        ResultItem resultItem = new ResultItem();
        resultItem.setInternalId( this.internalId );
        resultItem.setQuestionId( questionId );
        resultItem.setVersion( version );
        resultItem.setOptionId( optionId );

        updateSelectedOption( questionId, optionId );
        observeResultItemCount( repository.insertResultItem( resultItem ) );
    }

    @Override
    protected void onCleared()
    {
        super.onCleared();

        // Releasing the subscription and both forever observers stops further callbacks into this
        // ViewModel.
        if( subscription != null )
        {
            subscription.dispose();
        }


        if( canBeginObserver != null )
        {
            canBegin.removeObserver( canBeginObserver );
        }

        if( resultLiveData != null )
        {
            resultLiveData.removeObserver( resultObserver );
        }
    }

    public void updateCareGiver( boolean isCareGiver )
    {
        // Writes the repository first, then mirrors the flag onto the loaded PatientInfo so the
        // in-memory questions agree.
        repository.updateCareGiver( isCareGiver, internalId );

        PatientInfo patientInfo = findPatientInfo();
        if( patientInfo != null )
        {
            patientInfo.setCareGiver( isCareGiver );
        }
    }

    public void updateResultExcluded( String firstName, String lastName )
    {
        // Stores the names as a ResultExcluded record for this result, then copies them to the
        // loaded PatientInfo.
        ResultExcluded resultExcluded = new ResultExcluded();
        resultExcluded.setInternalId( internalId );
        resultExcluded.setFirstName( firstName );
        resultExcluded.setLastName( lastName );
        repository.insertResultExcluded( resultExcluded );

        PatientInfo patientInfo = findPatientInfo();
        if( patientInfo != null )
        {
            patientInfo.setFirstName( firstName );
            patientInfo.setLastName( lastName );
        }
    }
}
