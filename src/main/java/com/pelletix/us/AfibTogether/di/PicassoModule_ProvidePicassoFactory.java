/*
 * Supplies Picasso by calling PicassoModule.createPicasso with the ConnectionSpec list taken from
 * its provider, and rejects a null result.
 */
package com.pelletix.us.AfibTogether.di;

import com.squareup.picasso.Picasso;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

import javax.inject.Provider;

import okhttp3.ConnectionSpec;

public final class PicassoModule_ProvidePicassoFactory implements Factory<Picasso> {
  private final PicassoModule module;

  private final Provider<List<ConnectionSpec>> connectionSpecsProvider;

  public PicassoModule_ProvidePicassoFactory(PicassoModule module,
      Provider<List<ConnectionSpec>> connectionSpecsProvider) {
    this.module = module;
    this.connectionSpecsProvider = connectionSpecsProvider;
  }

  @Override
  public Picasso get() {
    // The connection spec list is fetched anew on each call and passed straight through. This
    // factory does not keep the Picasso it returns.
    return providePicasso(module, connectionSpecsProvider.get());
  }

  public static PicassoModule_ProvidePicassoFactory create(PicassoModule module,
      Provider<List<ConnectionSpec>> connectionSpecsProvider) {
    return new PicassoModule_ProvidePicassoFactory(module, connectionSpecsProvider);
  }

  public static Picasso providePicasso(PicassoModule instance,
      List<ConnectionSpec> connectionSpecs) {
    // A null from createPicasso becomes a NullPointerException carrying this message.
    return Preconditions.checkNotNull(instance.createPicasso(connectionSpecs), "Cannot return null from a non-@Nullable @Provides method");
  }
}
