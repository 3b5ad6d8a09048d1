/*
 * Builds SettingsViewModel instances for Dagger. get() pulls an OrganizationRepository from the
 * provider at call time and passes it to newInstance, so each call yields a new view model.
 */
package com.pelletix.us.AfibTogether.features.questionnaire_intro.settings;

import com.pelletix.us.AfibTogether.repository.OrganizationRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SettingsViewModel_Factory implements Factory<SettingsViewModel> {
  private final Provider<OrganizationRepository> repositoryProvider;

  public SettingsViewModel_Factory(Provider<OrganizationRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public SettingsViewModel get() {
    // The provider is queried on every get(), so whether the repository is shared depends on how
    // its binding is scoped.
    return newInstance(repositoryProvider.get());
  }

  public static SettingsViewModel_Factory create(Provider<OrganizationRepository> repositoryProvider) {
    return new SettingsViewModel_Factory(repositoryProvider);
  }

  public static SettingsViewModel newInstance(OrganizationRepository repository) {
    return new SettingsViewModel(repository);
  }
}
