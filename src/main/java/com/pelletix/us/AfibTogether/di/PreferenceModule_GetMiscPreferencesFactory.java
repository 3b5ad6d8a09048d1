/*
 * Supplies MiscPreferences by calling PreferenceModule.provideMiscPreferences. get() goes through
 * the static getMiscPreferences, which throws NullPointerException with the given message if the
 * module returns null.
 */
package com.pelletix.us.AfibTogether.di;

import com.pelletix.us.AfibTogether.pref.MiscPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PreferenceModule_GetMiscPreferencesFactory implements Factory<MiscPreferences> {
  private final PreferenceModule module;

  public PreferenceModule_GetMiscPreferencesFactory(PreferenceModule module) {
    this.module = module;
  }

  @Override
  public MiscPreferences get() {
    // Nothing is cached here, so each call makes the module create a new MiscPreferences.
    return getMiscPreferences(module);
  }

  public static PreferenceModule_GetMiscPreferencesFactory create(PreferenceModule module) {
    return new PreferenceModule_GetMiscPreferencesFactory(module);
  }

  public static MiscPreferences getMiscPreferences(PreferenceModule instance) {
    return Preconditions.checkNotNull(instance.provideMiscPreferences(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
