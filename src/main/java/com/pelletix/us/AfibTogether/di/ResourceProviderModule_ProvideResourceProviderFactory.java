/*
 * Supplies ResourceProvider by calling ResourceProviderModule.provideResourceProvider through the
 * static helper, which turns a null result into a NullPointerException with the given message.
 */
package com.pelletix.us.AfibTogether.di;

import com.pelletix.us.AfibTogether.util.ResourceProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ResourceProviderModule_ProvideResourceProviderFactory implements Factory<ResourceProvider> {
  private final ResourceProviderModule module;

  public ResourceProviderModule_ProvideResourceProviderFactory(ResourceProviderModule module) {
    this.module = module;
  }

  @Override
  public ResourceProvider get() {
    // Each call reaches the module again, and the module builds a new ResourceProvider every time;
    // nothing here caches it.
    return provideResourceProvider(module);
  }

  public static ResourceProviderModule_ProvideResourceProviderFactory create(
      ResourceProviderModule module) {
    return new ResourceProviderModule_ProvideResourceProviderFactory(module);
  }

  public static ResourceProvider provideResourceProvider(ResourceProviderModule instance) {
    return Preconditions.checkNotNull(instance.provideResourceProvider(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
