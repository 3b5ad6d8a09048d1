/*
 * Builds OrganizationCodeViewModel for the dependency graph. get asks both providers for their
 * current instances on every call and passes them to the constructor, so each call yields a new
 * view model whose collaborators depend on the providers' scopes.
 */
package com.pelletix.us.AfibTogether.features.organization_code;

import com.pelletix.us.AfibTogether.repository.OrganizationRepository;
import com.pelletix.us.AfibTogether.util.ResourceProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OrganizationCodeViewModel_Factory implements Factory<OrganizationCodeViewModel> {
  private final Provider<ResourceProvider> resourceProvider;

  private final Provider<OrganizationRepository> organizationRepositoryProvider;

  public OrganizationCodeViewModel_Factory(Provider<ResourceProvider> resourceProvider,
      Provider<OrganizationRepository> organizationRepositoryProvider) {
    this.resourceProvider = resourceProvider;
    this.organizationRepositoryProvider = organizationRepositoryProvider;
  }

  @Override
  public OrganizationCodeViewModel get() {
    return newInstance(resourceProvider.get(), organizationRepositoryProvider.get());
  }

  public static OrganizationCodeViewModel_Factory create(
      Provider<ResourceProvider> resourceProvider,
      Provider<OrganizationRepository> organizationRepositoryProvider) {
    return new OrganizationCodeViewModel_Factory(resourceProvider, organizationRepositoryProvider);
  }

  /**
   * Static so a view model can be built from ready instances without providers; the arguments
   * follow the constructor's order, with the resource provider first.
   */
  public static OrganizationCodeViewModel newInstance(ResourceProvider resourceProvider,
      OrganizationRepository organizationRepository) {
    return new OrganizationCodeViewModel(resourceProvider, organizationRepository);
  }
}
