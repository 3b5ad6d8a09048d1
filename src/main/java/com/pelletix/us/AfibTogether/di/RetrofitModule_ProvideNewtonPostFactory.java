/*
 * Supplies the NewtonPost service by calling RetrofitModule.provideNewtonPost with an
 * OkHttpClient, a Moshi and a ResourceProvider taken from three providers. get() reads each
 * provider once per call, in that order. The static provideNewtonPost then forwards them and
 * rejects a null result. The module builds the base URL by joining two string resources.
 */
package com.pelletix.us.AfibTogether.di;

import com.pelletix.us.AfibTogether.api.NewtonPost;
import com.pelletix.us.AfibTogether.util.ResourceProvider;
import com.squareup.moshi.Moshi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class RetrofitModule_ProvideNewtonPostFactory implements Factory<NewtonPost> {
  private final RetrofitModule module;

  private final Provider<OkHttpClient> clientProvider;

  private final Provider<Moshi> moshiProvider;

  private final Provider<ResourceProvider> resourceProviderProvider;

  public RetrofitModule_ProvideNewtonPostFactory(RetrofitModule module,
      Provider<OkHttpClient> clientProvider, Provider<Moshi> moshiProvider,
      Provider<ResourceProvider> resourceProviderProvider) {
    this.module = module;
    this.clientProvider = clientProvider;
    this.moshiProvider = moshiProvider;
    this.resourceProviderProvider = resourceProviderProvider;
  }

  @Override
  public NewtonPost get() {
    // This factory caches nothing; each call makes the module join the URL and build a new
    // Retrofit and NewtonPost.
    return provideNewtonPost(module, clientProvider.get(), moshiProvider.get(), resourceProviderProvider.get());
  }

  public static RetrofitModule_ProvideNewtonPostFactory create(RetrofitModule module,
      Provider<OkHttpClient> clientProvider, Provider<Moshi> moshiProvider,
      Provider<ResourceProvider> resourceProviderProvider) {
    return new RetrofitModule_ProvideNewtonPostFactory(module, clientProvider, moshiProvider, resourceProviderProvider);
  }

  public static NewtonPost provideNewtonPost(RetrofitModule instance, OkHttpClient client,
      Moshi moshi, ResourceProvider resourceProvider) {
    // A null from the module method becomes a NullPointerException with this message rather than a
    // null NewtonPost.
    return Preconditions.checkNotNull(instance.provideNewtonPost(client, moshi, resourceProvider), "Cannot return null from a non-@Nullable @Provides method");
  }
}
