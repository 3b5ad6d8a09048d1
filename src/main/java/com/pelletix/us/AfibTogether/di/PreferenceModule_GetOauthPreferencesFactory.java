/*
 * Supplies OauthPreferences by calling PreferenceModule.provideOauthPreferences. get() goes
 * through the static getOauthPreferences, which throws NullPointerException with the given message
 * if the module returns null.
 */
package com.pelletix.us.AfibTogether.di;

import com.pelletix.us.AfibTogether.pref.OauthPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PreferenceModule_GetOauthPreferencesFactory implements Factory<OauthPreferences> {
  private final PreferenceModule module;

  public PreferenceModule_GetOauthPreferencesFactory(PreferenceModule module) {
    this.module = module;
  }

  @Override
  public OauthPreferences get() {
    // Nothing is cached here, so each call makes the module create a new OauthPreferences object.
    return getOauthPreferences(module);
  }

  public static PreferenceModule_GetOauthPreferencesFactory create(PreferenceModule module) {
    return new PreferenceModule_GetOauthPreferencesFactory(module);
  }

  public static OauthPreferences getOauthPreferences(PreferenceModule instance) {
    return Preconditions.checkNotNull(instance.provideOauthPreferences(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
