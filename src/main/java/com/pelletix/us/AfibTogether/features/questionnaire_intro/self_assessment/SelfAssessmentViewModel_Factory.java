/*
 * Dagger Factory for SelfAssessmentViewModel, holding providers for the questionnaire repository,
 * the doctors repository and the resource provider. get pulls one instance from each provider at
 * call time and passes them to newInstance, so every call builds a fresh ViewModel, which begins
 * observing and fetching right away from its constructor. create only wraps the providers, and
 * newInstance builds from values already in hand.
 */
package com.pelletix.us.AfibTogether.features.questionnaire_intro.self_assessment;

import com.pelletix.us.AfibTogether.repository.QuestionnaireRepository;
import com.pelletix.us.AfibTogether.repository.QuestionsForDoctorsRepository;
import com.pelletix.us.AfibTogether.util.ResourceProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SelfAssessmentViewModel_Factory implements Factory<SelfAssessmentViewModel> {
  private final Provider<QuestionnaireRepository> questionnaireRepositoryProvider;

  private final Provider<QuestionsForDoctorsRepository> doctorsRepositoryProvider;

  private final Provider<ResourceProvider> resourceProviderProvider;

  public SelfAssessmentViewModel_Factory(
      Provider<QuestionnaireRepository> questionnaireRepositoryProvider,
      Provider<QuestionsForDoctorsRepository> doctorsRepositoryProvider,
      Provider<ResourceProvider> resourceProviderProvider) {
    this.questionnaireRepositoryProvider = questionnaireRepositoryProvider;
    this.doctorsRepositoryProvider = doctorsRepositoryProvider;
    this.resourceProviderProvider = resourceProviderProvider;
  }

  @Override
  public SelfAssessmentViewModel get() {
    // Argument order follows the constructor: main repository, doctors repository, then resource
    // provider; the two repository types differ, so swapping them would not compile.
    return newInstance(
        questionnaireRepositoryProvider.get(),
        doctorsRepositoryProvider.get(),
        resourceProviderProvider.get());
  }

  public static SelfAssessmentViewModel_Factory create(
      Provider<QuestionnaireRepository> questionnaireRepositoryProvider,
      Provider<QuestionsForDoctorsRepository> doctorsRepositoryProvider,
      Provider<ResourceProvider> resourceProviderProvider) {
    return new SelfAssessmentViewModel_Factory(
        questionnaireRepositoryProvider, doctorsRepositoryProvider, resourceProviderProvider);
  }

  public static SelfAssessmentViewModel newInstance(
      QuestionnaireRepository questionnaireRepository,
      QuestionsForDoctorsRepository doctorsRepository,
      ResourceProvider resourceProvider) {
    return new SelfAssessmentViewModel(
        questionnaireRepository, doctorsRepository, resourceProvider);
  }
}
