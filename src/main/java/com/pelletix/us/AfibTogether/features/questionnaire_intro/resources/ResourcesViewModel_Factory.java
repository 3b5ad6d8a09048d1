/*
 * Dagger Factory that builds a ResourcesViewModel from providers of its two dependencies. get
 * resolves both providers on every call and constructs a new instance without caching it. create
 * only wraps the providers, and newInstance builds from values already in hand.
 */
package com.pelletix.us.AfibTogether.features.questionnaire_intro.resources;

import com.pelletix.us.AfibTogether.repository.ResourcesRepository;
import com.pelletix.us.AfibTogether.util.ResourceProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ResourcesViewModel_Factory implements Factory<ResourcesViewModel> {
  private final Provider<ResourcesRepository> repositoryProvider;

  private final Provider<ResourceProvider> resourceProviderProvider;

  public ResourcesViewModel_Factory(
      Provider<ResourcesRepository> repositoryProvider,
      Provider<ResourceProvider> resourceProviderProvider) {
    this.repositoryProvider = repositoryProvider;
    this.resourceProviderProvider = resourceProviderProvider;
  }

  @Override
  public ResourcesViewModel get() {
    // Each dependency is taken from its provider at call time, so the provider decides whether it
    // is shared or new.
    return newInstance(repositoryProvider.get(), resourceProviderProvider.get());
  }

  public static ResourcesViewModel_Factory create(
      Provider<ResourcesRepository> repositoryProvider,
      Provider<ResourceProvider> resourceProviderProvider) {
    return new ResourcesViewModel_Factory(repositoryProvider, resourceProviderProvider);
  }

  public static ResourcesViewModel newInstance(
      ResourcesRepository repository, ResourceProvider resourceProvider) {
    return new ResourcesViewModel(repository, resourceProvider);
  }
}
