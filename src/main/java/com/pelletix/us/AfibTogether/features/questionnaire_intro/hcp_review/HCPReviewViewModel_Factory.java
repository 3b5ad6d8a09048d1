/*
 * Dagger factory that creates HCPReviewViewModel from three providers. get asks each provider for
 * its value at call time and passes the results to newInstance, so each call yields a new view
 * model instead of a cached one. create is the static way to build the factory, and newInstance
 * lets callers construct the view model directly from dependencies they have already resolved.
 */
package com.pelletix.us.AfibTogether.features.questionnaire_intro.hcp_review;

import com.pelletix.us.AfibTogether.repository.QuestionnaireRepository;
import com.pelletix.us.AfibTogether.repository.QuestionsForDoctorsRepository;
import com.pelletix.us.AfibTogether.util.ResourceProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HCPReviewViewModel_Factory implements Factory<HCPReviewViewModel> {
  private final Provider<QuestionnaireRepository> questionnaireRepositoryProvider;

  private final Provider<QuestionsForDoctorsRepository> questionsForDoctorsRepositoryProvider;

  private final Provider<ResourceProvider> resourceProviderProvider;

  public HCPReviewViewModel_Factory(
      Provider<QuestionnaireRepository> questionnaireRepositoryProvider,
      Provider<QuestionsForDoctorsRepository> questionsForDoctorsRepositoryProvider,
      Provider<ResourceProvider> resourceProviderProvider) {
    this.questionnaireRepositoryProvider = questionnaireRepositoryProvider;
    this.questionsForDoctorsRepositoryProvider = questionsForDoctorsRepositoryProvider;
    this.resourceProviderProvider = resourceProviderProvider;
  }

  @Override
  public HCPReviewViewModel get() {
    // Providers are read in the same order as the constructor parameters: questionnaire
    // repository, questions repository, then resource provider.
    return newInstance(
        questionnaireRepositoryProvider.get(),
        questionsForDoctorsRepositoryProvider.get(),
        resourceProviderProvider.get());
  }

  public static HCPReviewViewModel_Factory create(
      Provider<QuestionnaireRepository> questionnaireRepositoryProvider,
      Provider<QuestionsForDoctorsRepository> questionsForDoctorsRepositoryProvider,
      Provider<ResourceProvider> resourceProviderProvider) {
    return new HCPReviewViewModel_Factory(
        questionnaireRepositoryProvider,
        questionsForDoctorsRepositoryProvider,
        resourceProviderProvider);
  }

  public static HCPReviewViewModel newInstance(
      QuestionnaireRepository questionnaireRepository,
      QuestionsForDoctorsRepository questionsForDoctorsRepository,
      ResourceProvider resourceProvider) {
    return new HCPReviewViewModel(
        questionnaireRepository,
        questionsForDoctorsRepository,
        resourceProvider);
  }
}
