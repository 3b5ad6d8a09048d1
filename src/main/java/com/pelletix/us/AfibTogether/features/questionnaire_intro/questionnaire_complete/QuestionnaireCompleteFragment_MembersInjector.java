/*
 * Sets the fragment's Picasso field from a provider. The constructor or create stores the
 * provider, and injectMembers takes one instance from it per call and passes it to injectMPicasso,
 * which writes the field directly.
 */
package com.pelletix.us.AfibTogether.features.questionnaire_intro.questionnaire_complete;

import com.squareup.picasso.Picasso;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class QuestionnaireCompleteFragment_MembersInjector implements MembersInjector<QuestionnaireCompleteFragment> {
  private final Provider<Picasso> picassoProvider;

  public QuestionnaireCompleteFragment_MembersInjector(Provider<Picasso> picassoProvider) {
    this.picassoProvider = picassoProvider;
  }

  public static MembersInjector<QuestionnaireCompleteFragment> create(
      Provider<Picasso> picassoProvider) {
    return new QuestionnaireCompleteFragment_MembersInjector(picassoProvider);
  }

  @Override
  public void injectMembers(QuestionnaireCompleteFragment instance) {
    // Calls get() once for each injected fragment, so the provider decides whether fragments share
    // one Picasso.
    injectMPicasso(instance, picassoProvider.get());
  }

  @InjectedFieldSignature("com.pelletix.us.AfibTogether.features.questionnaire_intro.questionnaire_complete.QuestionnaireCompleteFragment.mPicasso")
  public static void injectMPicasso(QuestionnaireCompleteFragment instance, Picasso mPicasso) {
    instance.mPicasso = mPicasso;
  }
}
