/*
 * Creates OnBoardingViewModel instances for Dagger. Each get call fetches MiscPreferences from the
 * provider, so every instance receives the provider's value at that moment.
 */
package com.pelletix.us.AfibTogether.features.on_boarding;

import com.pelletix.us.AfibTogether.pref.MiscPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OnBoardingViewModel_Factory implements Factory<OnBoardingViewModel> {
  private final Provider<MiscPreferences> preferencesProvider;

  public OnBoardingViewModel_Factory(Provider<MiscPreferences> preferencesProvider) {
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public OnBoardingViewModel get() {
    return newInstance(preferencesProvider.get());
  }

  public static OnBoardingViewModel_Factory create(Provider<MiscPreferences> preferencesProvider) {
    return new OnBoardingViewModel_Factory(preferencesProvider);
  }

  /**
   * Builds a view model from a preferences object the caller already has; get uses it after asking
   * the provider.
   */
  public static OnBoardingViewModel newInstance(MiscPreferences preferences) {
    return new OnBoardingViewModel(preferences);
  }
}
