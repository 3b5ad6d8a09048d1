/*
 * Supplies FactsViewModel instances for Dagger. get asks the provider for a repository on each
 * call and passes it to newInstance, so every call builds a new view model. create wraps a
 * provider in a factory, and newInstance builds a view model directly from a repository.
 */
package com.pelletix.us.AfibTogether.features.facts;

import com.pelletix.us.AfibTogether.repository.ResourcesRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FactsViewModel_Factory implements Factory<FactsViewModel> {
  private final Provider<ResourcesRepository> repositoryProvider;

  @Override
  public FactsViewModel get() {
    return newInstance(repositoryProvider.get());
  }

  public FactsViewModel_Factory(Provider<ResourcesRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static FactsViewModel_Factory create(Provider<ResourcesRepository> repositoryProvider) {
    return new FactsViewModel_Factory(repositoryProvider);
  }

  public static FactsViewModel newInstance(ResourcesRepository repository) {
    return new FactsViewModel(repository);
  }
}
