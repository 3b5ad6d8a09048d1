/*
 * Dagger factory for OkHttpModule's ConnectionSpec list: get() and the static
 * provideConnectionSpecs both end in the module's method, which builds a new one-entry MODERN_TLS
 * list on each call.
 */
package com.pelletix.us.AfibTogether.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

import okhttp3.ConnectionSpec;

/**
 * Supplies the ConnectionSpec list by calling the module's provideConnectionSpecs on every get().
 */
public final class OkHttpModule_ProvideConnectionSpecsFactory implements Factory<List<ConnectionSpec>> {
  private final OkHttpModule module;

  public OkHttpModule_ProvideConnectionSpecsFactory(OkHttpModule module) {
    this.module = module;
  }

  @Override
  public List<ConnectionSpec> get() {
    return provideConnectionSpecs(module);
  }

  public static OkHttpModule_ProvideConnectionSpecsFactory create(OkHttpModule module) {
    return new OkHttpModule_ProvideConnectionSpecsFactory(module);
  }

  public static List<ConnectionSpec> provideConnectionSpecs(OkHttpModule instance) {
    // A null from the module would throw here with this message; Collections.singletonList never
    // returns null, so this check passes.
    return Preconditions.checkNotNull(instance.provideConnectionSpecs(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
