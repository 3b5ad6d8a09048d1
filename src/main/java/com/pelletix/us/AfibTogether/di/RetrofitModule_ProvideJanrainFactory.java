/*
 * Supplies the Janrain service by calling RetrofitModule.provideJanrain with an OkHttpClient, a
 * Moshi and a ResourceProvider taken from three providers. get() reads each provider once per
 * call, in that order. The static provideJanrain then forwards them and rejects a null result, so
 * obtaining a Janrain first obtains those three dependencies.
 */
package com.pelletix.us.AfibTogether.di;

import com.pelletix.us.AfibTogether.api.Janrain;
import com.pelletix.us.AfibTogether.util.ResourceProvider;
import com.squareup.moshi.Moshi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class RetrofitModule_ProvideJanrainFactory implements Factory<Janrain> {
  private final RetrofitModule module;

  private final Provider<OkHttpClient> clientProvider;

  private final Provider<Moshi> moshiProvider;

  private final Provider<ResourceProvider> resourceProviderProvider;

  public RetrofitModule_ProvideJanrainFactory(RetrofitModule module,
      Provider<OkHttpClient> clientProvider, Provider<Moshi> moshiProvider,
      Provider<ResourceProvider> resourceProviderProvider) {
    this.module = module;
    this.clientProvider = clientProvider;
    this.moshiProvider = moshiProvider;
    this.resourceProviderProvider = resourceProviderProvider;
  }

  @Override
  public Janrain get() {
    // This factory caches nothing; each call makes the module build a new Retrofit and Janrain.
    return provideJanrain(module, clientProvider.get(), moshiProvider.get(), resourceProviderProvider.get());
  }

  public static RetrofitModule_ProvideJanrainFactory create(RetrofitModule module,
      Provider<OkHttpClient> clientProvider, Provider<Moshi> moshiProvider,
      Provider<ResourceProvider> resourceProviderProvider) {
    return new RetrofitModule_ProvideJanrainFactory(module, clientProvider, moshiProvider, resourceProviderProvider);
  }

  public static Janrain provideJanrain(RetrofitModule instance, OkHttpClient client, Moshi moshi,
      ResourceProvider resourceProvider) {
    // A null from the module method becomes a NullPointerException with this message rather than a
    // null Janrain.
    return Preconditions.checkNotNull(instance.provideJanrain(client, moshi, resourceProvider), "Cannot return null from a non-@Nullable @Provides method");
  }
}
