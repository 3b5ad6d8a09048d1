/*
 * Builds PDFPreviewViewModel instances for dependency injection. Each get() takes one
 * QuestionnaireRepository and one SharedRepository from their providers and passes them to the
 * constructor. create wraps the two providers in a factory, while newInstance builds a view model
 * directly from repositories the caller already holds.
 */
package com.pelletix.us.AfibTogether.features.pdf_preview;

import com.pelletix.us.AfibTogether.repository.QuestionnaireRepository;
import com.pelletix.us.AfibTogether.repository.SharedRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PDFPreviewViewModel_Factory implements Factory<PDFPreviewViewModel> {
  private final Provider<QuestionnaireRepository> questionnaireRepositoryProvider;

  private final Provider<SharedRepository> sharedRepositoryProvider;

  public PDFPreviewViewModel_Factory(
      Provider<QuestionnaireRepository> questionnaireRepositoryProvider,
      Provider<SharedRepository> sharedRepositoryProvider) {
    this.questionnaireRepositoryProvider = questionnaireRepositoryProvider;
    this.sharedRepositoryProvider = sharedRepositoryProvider;
  }

  @Override
  public PDFPreviewViewModel get() {
    // The providers are read on every get(), so each view model receives whatever instances the
    // bindings supply at that moment.
    return newInstance(questionnaireRepositoryProvider.get(), sharedRepositoryProvider.get());
  }

  public static PDFPreviewViewModel_Factory create(
      Provider<QuestionnaireRepository> questionnaireRepositoryProvider,
      Provider<SharedRepository> sharedRepositoryProvider) {
    return new PDFPreviewViewModel_Factory(questionnaireRepositoryProvider, sharedRepositoryProvider);
  }

  public static PDFPreviewViewModel newInstance(QuestionnaireRepository questionnaireRepository,
      SharedRepository sharedRepository) {
    return new PDFPreviewViewModel(questionnaireRepository, sharedRepository);
  }
}
