/*
 * Fills the Picasso field of a QuestionnaireMutexPageView from a provider. injectMembers asks the
 * provider for an instance on every call, so whether pages share one Picasso depends on how the
 * provider is scoped. injectMPicasso writes the field directly and can be called without an
 * injector instance.
 */
package com.pelletix.us.AfibTogether.features.questionnaire;

import com.squareup.picasso.Picasso;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class QuestionnaireMutexPageView_MembersInjector implements MembersInjector<QuestionnaireMutexPageView> {
  private final Provider<Picasso> picassoProvider;

  public QuestionnaireMutexPageView_MembersInjector(Provider<Picasso> picassoProvider) {
    this.picassoProvider = picassoProvider;
  }

  public static MembersInjector<QuestionnaireMutexPageView> create(
      Provider<Picasso> picassoProvider) {
    return new QuestionnaireMutexPageView_MembersInjector(picassoProvider);
  }

  @Override
  public void injectMembers(QuestionnaireMutexPageView instance) {
    injectMPicasso(instance, picassoProvider.get());
  }

  /**
   * The annotation names the field this method writes.
   */
  @InjectedFieldSignature("com.pelletix.us.AfibTogether.features.questionnaire.QuestionnaireMutexPageView.mPicasso")
  public static void injectMPicasso(QuestionnaireMutexPageView instance, Picasso mPicasso) {
    instance.mPicasso = mPicasso;
  }
}
