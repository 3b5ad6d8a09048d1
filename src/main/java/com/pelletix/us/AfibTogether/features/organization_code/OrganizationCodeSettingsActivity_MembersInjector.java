/*
 * Sets the Picasso field of OrganizationCodeSettingsActivity from a provider when the dependency
 * graph injects the activity. injectMembers asks the provider on each run, so which instance
 * arrives depends on the provider's scope.
 */
package com.pelletix.us.AfibTogether.features.organization_code;

import com.squareup.picasso.Picasso;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class OrganizationCodeSettingsActivity_MembersInjector implements MembersInjector<OrganizationCodeSettingsActivity> {
  private final Provider<Picasso> picassoProvider;

  @Override
  public void injectMembers(OrganizationCodeSettingsActivity instance) {
    injectMPicasso(instance, picassoProvider.get());
  }

  public OrganizationCodeSettingsActivity_MembersInjector(Provider<Picasso> picassoProvider) {
    this.picassoProvider = picassoProvider;
  }

  public static MembersInjector<OrganizationCodeSettingsActivity> create(
      Provider<Picasso> picassoProvider) {
    return new OrganizationCodeSettingsActivity_MembersInjector(picassoProvider);
  }

  /**
   * Static so the field can also be set directly with a chosen instance; it writes the
   * package-visible field as given.
   */
  @InjectedFieldSignature("com.pelletix.us.AfibTogether.features.organization_code.OrganizationCodeSettingsActivity.mPicasso")
  public static void injectMPicasso(OrganizationCodeSettingsActivity instance, Picasso mPicasso) {
    instance.mPicasso = mPicasso;
  }
}
