/*
 * Assigns a Picasso instance from its provider to OrganizationCodeActivity's mPicasso field,
 * taking a new value from the provider on each injectMembers call.
 */
package com.pelletix.us.AfibTogether.features.organization_code;

import com.squareup.picasso.Picasso;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class OrganizationCodeActivity_MembersInjector
    implements MembersInjector<OrganizationCodeActivity> {
  private final Provider<Picasso> picassoProvider;

  public OrganizationCodeActivity_MembersInjector(Provider<Picasso> picassoProvider) {
    this.picassoProvider = picassoProvider;
  }

  public static MembersInjector<OrganizationCodeActivity> create(
      Provider<Picasso> picassoProvider) {
    return new OrganizationCodeActivity_MembersInjector(picassoProvider);
  }

  @Override
  public void injectMembers(OrganizationCodeActivity instance) {
    injectMPicasso(instance, picassoProvider.get());
  }

  /**
   * Static, so an existing activity can receive the value without an injector instance. It writes
   * the field directly, so the field must not be private.
   */
  @InjectedFieldSignature("com.pelletix.us.AfibTogether.features.organization_code.OrganizationCodeActivity.mPicasso")
  public static void injectMPicasso(OrganizationCodeActivity instance, Picasso mPicasso) {
    instance.mPicasso = mPicasso;
  }
}
