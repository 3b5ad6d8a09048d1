/*
 * Creates QuestionnaireViewModel instances for Dagger from a repository provider. get pulls a
 * repository and builds a new view model on every call. The static newInstance and create let
 * callers construct either one directly.
 */
package com.pelletix.us.AfibTogether.features.questionnaire;

import com.pelletix.us.AfibTogether.repository.QuestionnaireRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class QuestionnaireViewModel_Factory implements Factory<QuestionnaireViewModel>
{
    private final Provider<QuestionnaireRepository> repositoryProvider;

    public QuestionnaireViewModel_Factory( Provider<QuestionnaireRepository> repositoryProvider )
    {
        this.repositoryProvider = repositoryProvider;
    }

    public static QuestionnaireViewModel_Factory create( Provider<QuestionnaireRepository> repositoryProvider )
    {
        return new QuestionnaireViewModel_Factory( repositoryProvider );
    }

    @Override
    public QuestionnaireViewModel get()
    {
        // Each get returns a new view model, even when the provider hands back a shared
        // repository.
        return newInstance( repositoryProvider.get() );
    }

    public static QuestionnaireViewModel newInstance( QuestionnaireRepository repository )
    {
        return new QuestionnaireViewModel( repository );
    }
}
