package com.pelletix.us.AfibTogether.di;

import com.squareup.moshi.Moshi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies Moshi by calling the module's provideMoshi on every get(). This class holds no instance
 * of its own.
 */
public final class MoshiModule_ProvideMoshiFactory implements Factory<Moshi> {
  private final MoshiModule module;

  public MoshiModule_ProvideMoshiFactory(MoshiModule module) {
    this.module = module;
  }

  @Override
  public Moshi get() {
    return provideMoshi(module);
  }

  public static MoshiModule_ProvideMoshiFactory create(MoshiModule module) {
    return new MoshiModule_ProvideMoshiFactory(module);
  }

  /**
   * Throws NullPointerException with the message below if the module returns null.
   */
  public static Moshi provideMoshi(MoshiModule instance) {
    return Preconditions.checkNotNull(instance.provideMoshi(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
