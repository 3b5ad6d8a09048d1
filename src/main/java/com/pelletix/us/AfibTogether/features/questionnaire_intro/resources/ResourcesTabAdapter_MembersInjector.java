/*
 * Sets the adapter's package-visible mPicasso field. injectMembers takes a value from the provider
 * on each call and passes it to injectMPicasso, which can also be called directly with a given
 * Picasso.
 */
package com.pelletix.us.AfibTogether.features.questionnaire_intro.resources;

import com.squareup.picasso.Picasso;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class ResourcesTabAdapter_MembersInjector implements MembersInjector<ResourcesTabAdapter> {
  private final Provider<Picasso> picassoProvider;

  public ResourcesTabAdapter_MembersInjector(Provider<Picasso> picassoProvider) {
    this.picassoProvider = picassoProvider;
  }

  /**
   * Same as the constructor; the provider is read only when members are injected.
   */
  public static MembersInjector<ResourcesTabAdapter> create(Provider<Picasso> picassoProvider) {
    return new ResourcesTabAdapter_MembersInjector(picassoProvider);
  }

  @Override
  public void injectMembers(ResourcesTabAdapter instance) {
    injectMPicasso(instance, picassoProvider.get());
  }

  @InjectedFieldSignature("com.pelletix.us.AfibTogether.features.questionnaire_intro.resources.ResourcesTabAdapter.mPicasso")
  public static void injectMPicasso(ResourcesTabAdapter instance, Picasso picasso) {
    instance.mPicasso = picasso;
  }
}
