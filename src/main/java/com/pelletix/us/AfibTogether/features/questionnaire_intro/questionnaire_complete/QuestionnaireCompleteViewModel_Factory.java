/*
 * Builds QuestionnaireCompleteViewModel instances. get() takes a repository from the stored
 * provider on each call and passes it to newInstance, which calls the constructor. create is the
 * static way to wrap a provider.
 */
package com.pelletix.us.AfibTogether.features.questionnaire_intro.questionnaire_complete;

import com.pelletix.us.AfibTogether.repository.QuestionnaireRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class QuestionnaireCompleteViewModel_Factory implements Factory<QuestionnaireCompleteViewModel> {
  private final Provider<QuestionnaireRepository> repositoryProvider;

  public QuestionnaireCompleteViewModel_Factory(Provider<QuestionnaireRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public QuestionnaireCompleteViewModel get() {
    // Each call returns a new view model built with a repository from a new provider call.
    return newInstance(repositoryProvider.get());
  }

  public static QuestionnaireCompleteViewModel_Factory create(
      Provider<QuestionnaireRepository> repositoryProvider) {
    return new QuestionnaireCompleteViewModel_Factory(repositoryProvider);
  }

  public static QuestionnaireCompleteViewModel newInstance(QuestionnaireRepository repository) {
    return new QuestionnaireCompleteViewModel(repository);
  }
}
