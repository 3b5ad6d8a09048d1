/*
 * Builds ResourcesTabViewModel instances for Dagger. get reads a repository from the provider and
 * constructs a new view model on each call. newInstance does the same from a repository passed in
 * directly, and create wraps a provider in a new factory.
 */
package com.pelletix.us.AfibTogether.features.questionnaire_intro.resources;

import com.pelletix.us.AfibTogether.repository.ResourcesRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ResourcesTabViewModel_Factory implements Factory<ResourcesTabViewModel> {
  private final Provider<ResourcesRepository> repositoryProvider;

  public ResourcesTabViewModel_Factory(Provider<ResourcesRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public ResourcesTabViewModel get() {
    return newInstance(repositoryProvider.get());
  }

  public static ResourcesTabViewModel_Factory create(Provider<ResourcesRepository> repositoryProvider) {
    return new ResourcesTabViewModel_Factory(repositoryProvider);
  }

  public static ResourcesTabViewModel newInstance(ResourcesRepository repository) {
    return new ResourcesTabViewModel(repository);
  }
}
