/*
 * Fills HCPReviewFragment.mPicasso for Dagger. injectMembers asks the provider for a Picasso on
 * every call and passes it to the static injectMPicasso, which assigns the field directly. That
 * direct assignment is why mPicasso is package-visible rather than private.
 */
package com.pelletix.us.AfibTogether.features.questionnaire_intro.hcp_review;

import com.squareup.picasso.Picasso;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class HCPReviewFragment_MembersInjector implements MembersInjector<HCPReviewFragment> {
  private final Provider<Picasso> picassoProvider;

  public HCPReviewFragment_MembersInjector(Provider<Picasso> picassoProvider) {
    this.picassoProvider = picassoProvider;
  }

  public static MembersInjector<HCPReviewFragment> create(Provider<Picasso> picassoProvider) {
    return new HCPReviewFragment_MembersInjector(picassoProvider);
  }

  @Override
  public void injectMembers(HCPReviewFragment instance) {
    // provider.get() runs on each injection, so the provider's scope decides whether fragments
    // share one instance.
    injectMPicasso(instance, picassoProvider.get());
  }

  @InjectedFieldSignature("com.pelletix.us.AfibTogether.features.questionnaire_intro.hcp_review.HCPReviewFragment.mPicasso")
  public static void injectMPicasso(HCPReviewFragment instance, Picasso mPicasso) {
    instance.mPicasso = mPicasso;
  }
}
