/*
 * Dagger members injector for RefreshAccessTokenJob. It holds one provider for the auth
 * repository. injectMembers asks the provider for a value and writes it into the job's
 * package-private field. The static injectMAuthRepository sets that field directly and can be used
 * on its own.
 */
package com.pelletix.us.AfibTogether.job;

import com.pelletix.us.AfibTogether.repository.AuthRepository;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class RefreshAccessTokenJob_MembersInjector
    implements MembersInjector<RefreshAccessTokenJob> {
  private final Provider<AuthRepository> authRepositoryProvider;

  public RefreshAccessTokenJob_MembersInjector(Provider<AuthRepository> authRepositoryProvider) {
    this.authRepositoryProvider = authRepositoryProvider;
  }

  public static MembersInjector<RefreshAccessTokenJob> create(
      Provider<AuthRepository> authRepositoryProvider) {
    // Each call returns a new injector that wraps the given provider.
    return new RefreshAccessTokenJob_MembersInjector(authRepositoryProvider);
  }

  @Override
  public void injectMembers(RefreshAccessTokenJob instance) {
    // The provider is asked again on every call.
    injectMAuthRepository(instance, authRepositoryProvider.get());
  }

  @InjectedFieldSignature("com.pelletix.us.AfibTogether.job.RefreshAccessTokenJob.mAuthRepository")
  public static void injectMAuthRepository(
      RefreshAccessTokenJob instance, AuthRepository mAuthRepository) {
    // Direct assignment into the package-private field, which replaces any earlier value.
    instance.mAuthRepository = mAuthRepository;
  }
}
