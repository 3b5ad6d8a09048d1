/*
 * Dagger members injector for PostResultJob. It holds one provider for each injected field.
 * injectMembers asks each provider for a value and assigns it straight to the job's
 * package-private field, the repository first and then the preferences. The static inject methods
 * set one field each and can be called on their own.
 */
package com.pelletix.us.AfibTogether.job;

import com.pelletix.us.AfibTogether.pref.AuthPreferences;
import com.pelletix.us.AfibTogether.repository.QuestionnaireRepository;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class PostResultJob_MembersInjector implements MembersInjector<PostResultJob> {
  /**
   * Supplies the questionnaire repository on each injectMembers call.
   */
  private final Provider<QuestionnaireRepository> repositoryProvider;

  /**
   * Supplies the auth preferences on each injectMembers call.
   */
  private final Provider<AuthPreferences> authPreferencesProvider;

  public PostResultJob_MembersInjector(
      Provider<QuestionnaireRepository> repositoryProvider,
      Provider<AuthPreferences> authPreferencesProvider) {
    this.repositoryProvider = repositoryProvider;
    this.authPreferencesProvider = authPreferencesProvider;
  }

  public static MembersInjector<PostResultJob> create(
      Provider<QuestionnaireRepository> repositoryProvider,
      Provider<AuthPreferences> authPreferencesProvider) {
    return new PostResultJob_MembersInjector(repositoryProvider, authPreferencesProvider);
  }

  @Override
  public void injectMembers(PostResultJob instance) {
    // Each call asks the providers again, so whether two jobs share one instance depends on how
    // the providers are scoped.
    injectMQuestionnaireRepository(instance, repositoryProvider.get());
    injectMAuthPreferences(instance, authPreferencesProvider.get());
  }

  /**
   * The annotation records the fully qualified field this method writes.
   */
  @InjectedFieldSignature("com.pelletix.us.AfibTogether.job.PostResultJob.mQuestionnaireRepository")
  public static void injectMQuestionnaireRepository(
      PostResultJob instance, QuestionnaireRepository mQuestionnaireRepository) {
    // Direct field assignment, which works because the field is package-private in the same
    // package.
    instance.mQuestionnaireRepository = mQuestionnaireRepository;
  }

  @InjectedFieldSignature("com.pelletix.us.AfibTogether.job.PostResultJob.mAuthPreferences")
  public static void injectMAuthPreferences(
      PostResultJob instance, AuthPreferences mAuthPreferences) {
    // Replaces whatever value the field held before.
    instance.mAuthPreferences = mAuthPreferences;
  }
}
