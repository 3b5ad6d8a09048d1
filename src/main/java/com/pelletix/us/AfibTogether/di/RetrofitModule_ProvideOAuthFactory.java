/*
 * Supplies the OAuth service by calling RetrofitModule.provideOAuth with an OkHttpClient, a Moshi
 * and a ResourceProvider taken from three providers. get() reads each provider once per call, in
 * that order. The static provideOAuth then forwards them and rejects a null result, so obtaining
 * an OAuth first obtains those three dependencies.
 */
package com.pelletix.us.AfibTogether.di;

import com.pelletix.us.AfibTogether.api.OAuth;
import com.pelletix.us.AfibTogether.util.ResourceProvider;
import com.squareup.moshi.Moshi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class RetrofitModule_ProvideOAuthFactory implements Factory<OAuth> {
  private final RetrofitModule module;

  private final Provider<OkHttpClient> clientProvider;

  private final Provider<Moshi> moshiProvider;

  private final Provider<ResourceProvider> resourceProviderProvider;

  public RetrofitModule_ProvideOAuthFactory(RetrofitModule module,
      Provider<OkHttpClient> clientProvider, Provider<Moshi> moshiProvider,
      Provider<ResourceProvider> resourceProviderProvider) {
    this.module = module;
    this.clientProvider = clientProvider;
    this.moshiProvider = moshiProvider;
    this.resourceProviderProvider = resourceProviderProvider;
  }

  @Override
  public OAuth get() {
    // This factory caches nothing; each call makes the module build a new Retrofit and OAuth.
    return provideOAuth(module, clientProvider.get(), moshiProvider.get(), resourceProviderProvider.get());
  }

  public static RetrofitModule_ProvideOAuthFactory create(RetrofitModule module,
      Provider<OkHttpClient> clientProvider, Provider<Moshi> moshiProvider,
      Provider<ResourceProvider> resourceProviderProvider) {
    return new RetrofitModule_ProvideOAuthFactory(module, clientProvider, moshiProvider, resourceProviderProvider);
  }

  public static OAuth provideOAuth(RetrofitModule instance, OkHttpClient client, Moshi moshi,
      ResourceProvider resourceProvider) {
    // A null from the module method becomes a NullPointerException with this message rather than a
    // null OAuth.
    return Preconditions.checkNotNull(instance.provideOAuth(client, moshi, resourceProvider), "Cannot return null from a non-@Nullable @Provides method");
  }
}
