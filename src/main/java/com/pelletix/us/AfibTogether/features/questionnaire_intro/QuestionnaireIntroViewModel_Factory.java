/*
 * Dagger factory for QuestionnaireIntroViewModel: get() fetches a repository from the provider and
 * passes it to the constructor, so every call builds a new view model.
 */
package com.pelletix.us.AfibTogether.features.questionnaire_intro;

import com.pelletix.us.AfibTogether.repository.QuestionnaireRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class QuestionnaireIntroViewModel_Factory implements Factory<QuestionnaireIntroViewModel> {
  private final Provider<QuestionnaireRepository> repositoryProvider;

  public QuestionnaireIntroViewModel_Factory(Provider<QuestionnaireRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public QuestionnaireIntroViewModel get() {
    return newInstance(repositoryProvider.get());
  }

  /**
   * create wraps a provider, while newInstance builds a view model directly from a repository
   * already at hand.
   */
  public static QuestionnaireIntroViewModel_Factory create(
      Provider<QuestionnaireRepository> repositoryProvider) {
    return new QuestionnaireIntroViewModel_Factory(repositoryProvider);
  }

  public static QuestionnaireIntroViewModel newInstance(QuestionnaireRepository repository) {
    return new QuestionnaireIntroViewModel(repository);
  }
}
