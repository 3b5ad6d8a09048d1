/*
 * Loads the main questionnaire and the questions-for-doctors questionnaire, exposes the main one
 * to the UI, and creates the Result record that starts a self-assessment. The constructor
 * subscribes one shared observer to both repository LiveData values with observeForever and then
 * starts the fetch. The UI state moves from loading to loaded only once both values are non-null.
 * Fetch failures post a user-facing message and send an analytics action, createResult builds
 * nothing until both questionnaires exist, and onCleared removes the observers and disposes the
 * fetch.
 */
package com.pelletix.us.AfibTogether.features.questionnaire_intro.self_assessment;

import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;

import com.adobe.mobile.Analytics;
import com.pelletix.us.AfibTogether.R;
import com.pelletix.us.AfibTogether.features.shared.SimpleUIState;
import com.pelletix.us.AfibTogether.model.Questionnaire;
import com.pelletix.us.AfibTogether.model.QuestionnaireAsset;
import com.pelletix.us.AfibTogether.model.Result;
import com.pelletix.us.AfibTogether.repository.QuestionnaireRepository;
import com.pelletix.us.AfibTogether.repository.QuestionsForDoctorsRepository;
import com.pelletix.us.AfibTogether.util.ResourceProvider;
import com.squareup.moshi.JsonDataException;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import retrofit2.HttpException;

public class SelfAssessmentViewModel extends ViewModel {

    private final ResourceProvider resourceProvider;
    /**
     * One observer serves both sources and ignores its argument, checking both current values
     * instead; if the main questionnaire arrives first nothing happens, and when the doctors one
     * follows, state 1 is posted.
     */
    private final Observer<Questionnaire> questionnaireObserver = new Observer<Questionnaire>() {
        @Override
        public void onChanged(@Nullable Questionnaire questionnaire) {
            if (questionnaireLiveData.getValue() != null && doctorsQuestionnaireLiveData.getValue() != null) {
                uiState.postValue(new SimpleUIState(1));
            }
        }
    };

    private final MutableLiveData<SimpleUIState> uiState = new MutableLiveData<>();
    private final MutableLiveData<String> errorMessage = new MutableLiveData<>();
    private final CompositeDisposable disposables = new CompositeDisposable();

    private final QuestionnaireRepository questionnaireRepository;
    private final QuestionsForDoctorsRepository doctorsRepository;

    private final LiveData<Questionnaire> questionnaireLiveData;
    private final LiveData<Questionnaire> doctorsQuestionnaireLiveData;

    @Inject
    public SelfAssessmentViewModel(
            QuestionnaireRepository questionnaireRepository,
            QuestionsForDoctorsRepository doctorsRepository,
            ResourceProvider resourceProvider
    ){
        this.questionnaireRepository = questionnaireRepository;
        this.doctorsRepository = doctorsRepository;
        this.resourceProvider = resourceProvider;
        // Both LiveData fields must be assigned before startObserving, because the shared observer
        // reads them.
        questionnaireLiveData = questionnaireRepository.getLatestQuestionnaire();
        doctorsQuestionnaireLiveData = doctorsRepository.getLatestQuestionnaire();
        startObserving();
        fetchQuestionnaires();
    }

    private void startObserving() {
        // Starts in loading; if both LiveData already hold values, the observer fires on
        // registration and posts state 1 straight after.
        uiState.postValue(new SimpleUIState(0));
        // observeForever has no lifecycle owner, so these registrations last until onCleared
        // removes them.
        questionnaireLiveData.observeForever(questionnaireObserver);
        doctorsQuestionnaireLiveData.observeForever(questionnaireObserver);
    }

    private void trackError(String errorname, String errordetail) {
        Map<String, Object> data = new HashMap<String, Object>();
        data.put("pcc.content.errorname", errorname);
        data.put(errordetail, errordetail);
        data.put("pcc.content.appname", resourceProvider.getString(R.string.appname_value));
        Analytics.trackAction(errorname, data);
    }

    @Nullable
    public Result createResult() {
        // Both questionnaires are required because the Result records the id and version of each.
        if (questionnaireLiveData.getValue() != null && doctorsQuestionnaireLiveData.getValue() != null) {
            Result result = new Result();
            result.setQuestionnaireId(questionnaireLiveData.getValue().getQuestionnaireId());
            result.setQuestionnaireVersion(questionnaireLiveData.getValue().getVersion());
            result.setQuestionnaireIdDoctors(doctorsQuestionnaireLiveData.getValue().getQuestionnaireId());
            result.setQuestionnaireVersionDoctors(doctorsQuestionnaireLiveData.getValue().getVersion());
            // The app version id is set from a literal.
            result.setAppVersionId(10555);
            // The Result is stored through the repository before it is returned to the caller.
            questionnaireRepository.insertResult(result);
            return result;
        }
        return null;
    }

    public LiveData<Questionnaire> getQuestionnaire(){
        return questionnaireLiveData;
    }

    void fetchQuestionnaires(){
        disposables.add(questionnaireRepository.fetchQuestionnaires().subscribe(new Consumer<List<QuestionnaireAsset>>() {
            // The fetched assets are ignored here; the UI reacts only to the repository LiveData
            // observed in startObserving.
            @Override
            public void accept(List<QuestionnaireAsset> questionnaireAssets) throws Exception {
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // Parse, illegal-state and HTTP failures show the unexpected-error text, and any
                // other throwable (an IOException, or the CompositeException of mergeDelayError when
                // both fetches fail) shows the connection text.
                if (throwable instanceof JsonDataException || throwable instanceof IllegalStateException || throwable instanceof HttpException) {
                    errorMessage.postValue(resourceProvider.getString(R.string.error_unexpected));
                    trackError("Looks like there\'s a problem. We\'re working to fix it, so try again later.", "1");
                } else {
                    errorMessage.postValue(resourceProvider.getString(R.string.error_connection));
                    trackError("Connection Error: Looks like there\'s no connection, You\'ll need internet access to continue.", "1");
                }
            }
        }));
    }

    MutableLiveData<String> getErrorMessage() {
        return errorMessage;
    }

    MutableLiveData<SimpleUIState> getUiState() {
        return uiState;
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Removal is needed because an observeForever registration would otherwise keep this
        // ViewModel referenced by the repository LiveData after it is cleared.
        questionnaireLiveData.removeObserver(questionnaireObserver);
        doctorsQuestionnaireLiveData.removeObserver(questionnaireObserver);
        disposables.clear();
    }
}
