/*
 * Dagger members injector for PostResultQuestionsForDoctorsJob. It keeps one provider for the
 * questions-for-doctors repository and one for auth preferences. injectMembers asks each provider
 * for a value and writes it straight into the job's package-private fields, the repository first.
 * The static inject methods each set a single field and can be called on their own with any value.
 * The annotations name the exact field each method writes.
 */
package com.pelletix.us.AfibTogether.job;

import com.pelletix.us.AfibTogether.pref.AuthPreferences;
import com.pelletix.us.AfibTogether.repository.QuestionsForDoctorsRepository;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class PostResultQuestionsForDoctorsJob_MembersInjector
    implements MembersInjector<PostResultQuestionsForDoctorsJob> {
  /**
   * Supplies the repository on each injectMembers call.
   */
  private final Provider<QuestionsForDoctorsRepository> repositoryProvider;

  /**
   * Supplies the auth preferences on each injectMembers call.
   */
  private final Provider<AuthPreferences> authPreferencesProvider;

  public PostResultQuestionsForDoctorsJob_MembersInjector(
      Provider<QuestionsForDoctorsRepository> repositoryProvider,
      Provider<AuthPreferences> authPreferencesProvider) {
    this.repositoryProvider = repositoryProvider;
    this.authPreferencesProvider = authPreferencesProvider;
  }

  public static MembersInjector<PostResultQuestionsForDoctorsJob> create(
      Provider<QuestionsForDoctorsRepository> repositoryProvider,
      Provider<AuthPreferences> authPreferencesProvider) {
    // Returns a new injector for each call. Only the providers passed in are shared.
    return new PostResultQuestionsForDoctorsJob_MembersInjector(repositoryProvider, authPreferencesProvider);
  }

  @Override
  public void injectMembers(PostResultQuestionsForDoctorsJob instance) {
    // The providers are asked again on each call, so sharing of instances depends on how the
    // providers are scoped.
    injectMQuestionsForDoctorsRepository(instance, repositoryProvider.get());
    injectMAuthPreferences(instance, authPreferencesProvider.get());
  }

  /**
   * Records the fully qualified field that this method assigns.
   */
  @InjectedFieldSignature("com.pelletix.us.AfibTogether.job.PostResultQuestionsForDoctorsJob.mQuestionsForDoctorsRepository")
  public static void injectMQuestionsForDoctorsRepository(
      PostResultQuestionsForDoctorsJob instance, QuestionsForDoctorsRepository mQuestionsForDoctorsRepository) {
    // Works because the field is package-private in this package.
    instance.mQuestionsForDoctorsRepository = mQuestionsForDoctorsRepository;
  }

  @InjectedFieldSignature("com.pelletix.us.AfibTogether.job.PostResultQuestionsForDoctorsJob.mAuthPreferences")
  public static void injectMAuthPreferences(
      PostResultQuestionsForDoctorsJob instance, AuthPreferences mAuthPreferences) {
    // Overwrites any value the field already held.
    instance.mAuthPreferences = mAuthPreferences;
  }
}
