/*
 * Loads the resource list for the resources screen and reports progress through LiveData as a
 * two-state UI value plus an error message. loadResources posts the loading state, subscribes to
 * the repository fetch and, on success, posts the loaded state; the fetched list itself is not
 * used here. A failure leaves the state at loading, posts a user-facing message chosen by the
 * exception type and sends an analytics action. Subscriptions are held in one CompositeDisposable
 * that is cleared along with the ViewModel.
 */
package com.pelletix.us.AfibTogether.features.questionnaire_intro.resources;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.adobe.mobile.Analytics;
import com.pelletix.us.AfibTogether.R;
import com.pelletix.us.AfibTogether.features.shared.SimpleUIState;
import com.pelletix.us.AfibTogether.model.ResourceAsset;
import com.pelletix.us.AfibTogether.repository.ResourcesRepository;
import com.pelletix.us.AfibTogether.util.ResourceProvider;
import com.squareup.moshi.JsonDataException;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import retrofit2.HttpException;

public class ResourcesViewModel extends ViewModel {

    private final MutableLiveData<SimpleUIState> uiState = new MutableLiveData<>();
    private final MutableLiveData<String> errorMessage = new MutableLiveData<>();

    private final ResourceProvider resourceProvider;
    private final ResourcesRepository repository;
    private final CompositeDisposable disposables = new CompositeDisposable();

    @Inject
    public ResourcesViewModel(
            ResourcesRepository repository,
            ResourceProvider resourceProvider){
        this.repository = repository;
        this.resourceProvider = resourceProvider;
    }

    /**
     * Sends an Adobe Analytics action named by the error text, with the error text, the detail
     * value and the app name attached as context data.
     */
    private void trackError(String errorname, String errordetail) {
        Map<String, Object> data = new HashMap<String, Object>();
        data.put("pcc.content.errorname", errorname);
        data.put(errordetail, errordetail);
        data.put("pcc.content.appname", resourceProvider.getString(R.string.appname_value));
        Analytics.trackAction(errorname, data);

    }

    void loadResources(){
        // State 0 is the loading state. postValue works from any thread, and when several posts
        // arrive before the main thread runs, only the last one is delivered.
        uiState.postValue(new SimpleUIState(0));
        disposables.add(repository.fetchResources().subscribe(new Consumer<List<ResourceAsset>>() {
            @Override
            public void accept(List<ResourceAsset> resourceAssets) throws Exception {
                uiState.postValue(new SimpleUIState(1));
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // Malformed JSON, illegal-state and HTTP status failures count as server problems;
                // every other throwable is treated as a connectivity failure.
                if (throwable instanceof JsonDataException || throwable instanceof IllegalStateException || throwable instanceof HttpException){
                    errorMessage.postValue(resourceProvider.getString(R.string.error_unexpected));
                    trackError("Looks like there\'s a problem. We\'re working to fix it, so try again later.", "1");
                } else {
                    errorMessage.postValue(resourceProvider.getString(R.string.error_connection));
                    trackError("Connection Error: Looks like there\'s no connection, You\'ll need internet access to continue.", "1");
                }
            }
        }));
    }

    @Override
    protected void onCleared() {
        // Clearing disposes the pending fetch, so its callbacks stop posting into this ViewModel
        // once it is gone.
        disposables.clear();
        super.onCleared();
    }

    MutableLiveData<String> getErrorMessage() {
        return errorMessage;
    }

    MutableLiveData<SimpleUIState> getUiState() {
        return uiState;
    }
}
