/*
 * Holds the completion screen's state for one result id. init subscribes once to the repository's
 * result LiveData with a forever observer that caches the latest non-null value, and onCleared
 * removes that observer. The other getters query the repository by the current id, and
 * getHCPReviewResult turns the cached result into a copy for HCP review.
 */
package com.pelletix.us.AfibTogether.features.questionnaire_intro.questionnaire_complete;

import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;

import com.pelletix.us.AfibTogether.model.Questionnaire;
import com.pelletix.us.AfibTogether.model.Result;
import com.pelletix.us.AfibTogether.model.ResultSummary;
import com.pelletix.us.AfibTogether.model.Session;
import com.pelletix.us.AfibTogether.repository.QuestionnaireRepository;

import java.util.List;

import javax.inject.Inject;

public class QuestionnaireCompleteViewModel extends ViewModel {

  private final QuestionnaireRepository repository;

  private LiveData<Result> resultLiveData;
  private String internalId;

  //latest observed result, kept so that it can be "cloned" for the HCP summary display on demand
  private Result result;

  /**
   * Null values are ignored, so the last good result stays cached.
   */
  private final Observer<Result> resultObserver = new Observer<Result>() {
    @Override
    public void onChanged(@Nullable Result result) {
      if (result != null) {
        QuestionnaireCompleteViewModel.this.result = result;
      }
    }
  };

  @Inject
  public QuestionnaireCompleteViewModel(QuestionnaireRepository repository) {
    this.repository = repository;
  }

  Result getResult() {
    return result;
  }

  LiveData<Result> getResultLiveData() {
    return resultLiveData;
  }

  /**
   * With no parent id, clones the result in the repository and points the cached object at the new
   * id, with the old id as its parent. A later call sees the parent and returns the same object
   * without cloning again. Returns null until a result has been observed.
   */
  Result getHCPReviewResult() {
    if (result != null) {
      if (result.getParentInternalId() == null) {
        String newResultId = repository.cloneResult(internalId);
        result.setInternalId(newResultId);
        result.setParentInternalId(internalId);
      }

      return result;
    }

    return null;
  }

  LiveData<Questionnaire> getQuestionnaire() {
    return repository.getLatestQuestionnaire();
  }

  LiveData<List<ResultSummary>> getResultSummaries() {
    return repository.getResultSummary(internalId);
  }

  LiveData<Session> getSession() {
    return repository.getSession(internalId);
  }

  void init(String internalId) {
    this.internalId = internalId;

    // Only the first init subscribes. Later calls change internalId but keep observing the first
    // id's LiveData.
    if (resultLiveData == null) {
      resultLiveData = repository.getResult(internalId);
      resultLiveData.observeForever(resultObserver);
    }
  }

  void shareResult() {
    repository.setResultShared(internalId);
  }

  @Override
  protected void onCleared() {
    super.onCleared();

    if (resultLiveData != null) {
      resultLiveData.removeObserver(resultObserver);
    }
  }
}
