/*
 * Supplies the OkHttpClient for injection by delegating to OkHttpModule.provideOkHttpClient. The
 * factory holds the module plus providers for AuthPreferences, ResourceProvider and
 * OauthPreferences. get() pulls one value from each provider and passes all three to the module
 * method through the static provideOkHttpClient, which rejects a null result.
 */
package com.pelletix.us.AfibTogether.di;

import com.pelletix.us.AfibTogether.pref.AuthPreferences;
import com.pelletix.us.AfibTogether.pref.OauthPreferences;
import com.pelletix.us.AfibTogether.util.ResourceProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class OkHttpModule_ProvideOkHttpClientFactory implements Factory<OkHttpClient> {
  private final OkHttpModule module;

  private final Provider<AuthPreferences> authPreferencesProvider;

  private final Provider<ResourceProvider> resourceProviderProvider;

  private final Provider<OauthPreferences> oauthPreferencesProvider;

  public OkHttpModule_ProvideOkHttpClientFactory(OkHttpModule module,
      Provider<AuthPreferences> authPreferencesProvider,
      Provider<ResourceProvider> resourceProviderProvider,
      Provider<OauthPreferences> oauthPreferencesProvider) {
    this.module = module;
    this.authPreferencesProvider = authPreferencesProvider;
    this.resourceProviderProvider = resourceProviderProvider;
    this.oauthPreferencesProvider = oauthPreferencesProvider;
  }

  @Override
  public OkHttpClient get() {
    // The providers are read in argument order on every call, and this factory keeps no client of
    // its own, so each get() asks the module again.
    return provideOkHttpClient(module, authPreferencesProvider.get(), resourceProviderProvider.get(), oauthPreferencesProvider.get());
  }

  public static OkHttpModule_ProvideOkHttpClientFactory create(OkHttpModule module,
      Provider<AuthPreferences> authPreferencesProvider,
      Provider<ResourceProvider> resourceProviderProvider,
      Provider<OauthPreferences> oauthPreferencesProvider) {
    return new OkHttpModule_ProvideOkHttpClientFactory(module, authPreferencesProvider, resourceProviderProvider, oauthPreferencesProvider);
  }

  public static OkHttpClient provideOkHttpClient(OkHttpModule instance,
      AuthPreferences authPreferences, ResourceProvider resourceProvider,
      OauthPreferences oauthPreferences) {
    // Preconditions.checkNotNull throws NullPointerException with this message if the module
    // method returns null, so callers never receive a null client.
    return Preconditions.checkNotNull(instance.provideOkHttpClient(authPreferences, resourceProvider, oauthPreferences), "Cannot return null from a non-@Nullable @Provides method");
  }
}
