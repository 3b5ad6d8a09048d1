/*
 * Supplies the Newton service by calling RetrofitModule.provideNewton with an OkHttpClient, a
 * Moshi and a ResourceProvider taken from three providers. get() reads each provider once per
 * call, in that order. The static provideNewton then forwards them and rejects a null result, so
 * obtaining a Newton first obtains those three dependencies.
 */
package com.pelletix.us.AfibTogether.di;

import com.pelletix.us.AfibTogether.api.Newton;
import com.pelletix.us.AfibTogether.util.ResourceProvider;
import com.squareup.moshi.Moshi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class RetrofitModule_ProvideNewtonFactory implements Factory<Newton> {
  private final RetrofitModule module;

  private final Provider<OkHttpClient> clientProvider;

  private final Provider<Moshi> moshiProvider;

  private final Provider<ResourceProvider> resourceProviderProvider;

  public RetrofitModule_ProvideNewtonFactory(RetrofitModule module,
      Provider<OkHttpClient> clientProvider, Provider<Moshi> moshiProvider,
      Provider<ResourceProvider> resourceProviderProvider) {
    this.module = module;
    this.clientProvider = clientProvider;
    this.moshiProvider = moshiProvider;
    this.resourceProviderProvider = resourceProviderProvider;
  }

  @Override
  public Newton get() {
    // This factory caches nothing; each call makes the module build a new Retrofit and Newton.
    return provideNewton(module, clientProvider.get(), moshiProvider.get(), resourceProviderProvider.get());
  }

  public static RetrofitModule_ProvideNewtonFactory create(RetrofitModule module,
      Provider<OkHttpClient> clientProvider, Provider<Moshi> moshiProvider,
      Provider<ResourceProvider> resourceProviderProvider) {
    return new RetrofitModule_ProvideNewtonFactory(module, clientProvider, moshiProvider, resourceProviderProvider);
  }

  public static Newton provideNewton(RetrofitModule instance, OkHttpClient client, Moshi moshi,
      ResourceProvider resourceProvider) {
    // A null from the module method becomes a NullPointerException with this message rather than a
    // null Newton.
    return Preconditions.checkNotNull(instance.provideNewton(client, moshi, resourceProvider), "Cannot return null from a non-@Nullable @Provides method");
  }
}
