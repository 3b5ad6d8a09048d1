/*
 * Dagger factory for PatientSummaryViewModel. It stores three providers and resolves them only
 * when get is called, so each get builds a new view model. Whether the repositories and resource
 * provider are shared between those view models depends on the providers' own scoping. create and
 * newInstance are static entry points that generated components can use.
 */
package com.pelletix.us.AfibTogether.features.patient_summary;

import com.pelletix.us.AfibTogether.repository.QuestionnaireRepository;
import com.pelletix.us.AfibTogether.repository.QuestionsForDoctorsRepository;
import com.pelletix.us.AfibTogether.util.ResourceProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PatientSummaryViewModel_Factory implements Factory<PatientSummaryViewModel> {
  private final Provider<QuestionnaireRepository> questionnaireRepositoryProvider;

  private final Provider<QuestionsForDoctorsRepository> doctorQuestionsRepositoryProvider;

  private final Provider<ResourceProvider> resourceProviderProvider;

  public PatientSummaryViewModel_Factory(
      Provider<QuestionnaireRepository> questionnaireRepositoryProvider,
      Provider<QuestionsForDoctorsRepository> doctorQuestionsRepositoryProvider,
      Provider<ResourceProvider> resourceProviderProvider) {
    this.questionnaireRepositoryProvider = questionnaireRepositoryProvider;
    this.doctorQuestionsRepositoryProvider = doctorQuestionsRepositoryProvider;
    this.resourceProviderProvider = resourceProviderProvider;
  }

  @Override
  public PatientSummaryViewModel get() {
    // All three providers are queried on every call, not when the factory is constructed.
    return newInstance(questionnaireRepositoryProvider.get(), doctorQuestionsRepositoryProvider.get(), resourceProviderProvider.get());
  }

  public static PatientSummaryViewModel_Factory create(
      Provider<QuestionnaireRepository> questionnaireRepositoryProvider,
      Provider<QuestionsForDoctorsRepository> doctorQuestionsRepositoryProvider,
      Provider<ResourceProvider> resourceProviderProvider) {
    return new PatientSummaryViewModel_Factory(questionnaireRepositoryProvider, doctorQuestionsRepositoryProvider, resourceProviderProvider);
  }

  /**
   * This is the plain construction path that get delegates to. It also lets callers that already
   * hold resolved dependencies build the view model without providers.
   */
  public static PatientSummaryViewModel newInstance(
      QuestionnaireRepository questionnaireRepository,
      QuestionsForDoctorsRepository doctorQuestionsRepository, ResourceProvider resProvider) {
    return new PatientSummaryViewModel(questionnaireRepository, doctorQuestionsRepository, resProvider);
  }
}
