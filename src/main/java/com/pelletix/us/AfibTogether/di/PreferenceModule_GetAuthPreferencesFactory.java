/*
 * Supplies AuthPreferences by calling PreferenceModule.provideAuthPreferences. get() goes through
 * the static getAuthPreferences, which throws NullPointerException with the given message if the
 * module returns null.
 */
package com.pelletix.us.AfibTogether.di;

import com.pelletix.us.AfibTogether.pref.AuthPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PreferenceModule_GetAuthPreferencesFactory implements Factory<AuthPreferences> {
  private final PreferenceModule module;

  public PreferenceModule_GetAuthPreferencesFactory(PreferenceModule module) {
    this.module = module;
  }

  @Override
  public AuthPreferences get() {
    // Nothing is cached here, so each call makes the module create a new AuthPreferences.
    return getAuthPreferences(module);
  }

  public static PreferenceModule_GetAuthPreferencesFactory create(PreferenceModule module) {
    return new PreferenceModule_GetAuthPreferencesFactory(module);
  }

  public static AuthPreferences getAuthPreferences(PreferenceModule instance) {
    return Preconditions.checkNotNull(instance.provideAuthPreferences(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
