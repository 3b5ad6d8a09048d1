/*
 * Gives the questionnaire intro activity the repository's latest stored result as LiveData; the
 * repository is passed in by injection.
 */
package com.pelletix.us.AfibTogether.features.questionnaire_intro;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.pelletix.us.AfibTogether.model.Result;
import com.pelletix.us.AfibTogether.repository.QuestionnaireRepository;

import javax.inject.Inject;

public class QuestionnaireIntroViewModel extends ViewModel
{
    private final QuestionnaireRepository repository;

    @Inject
    public QuestionnaireIntroViewModel(QuestionnaireRepository repository)
    {
        this.repository = repository;
    }

    /**
     * Package-private; returns the repository's LiveData unchanged.
     */
    LiveData<Result> getLatestResult()
    {
        return repository.getLatestResult();
    }
}
