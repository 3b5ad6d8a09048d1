/*
 * Sets the fragment's Picasso field: each injectMembers call takes one instance from the provider
 * and writes it directly into mPicasso, so that field must be reachable from this package.
 */
package com.pelletix.us.AfibTogether.features.pdf_preview;

import com.squareup.picasso.Picasso;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class PDFPreviewFragment_MembersInjector implements MembersInjector<PDFPreviewFragment> {
  private final Provider<Picasso> picassoProvider;

  public PDFPreviewFragment_MembersInjector(Provider<Picasso> picassoProvider) {
    this.picassoProvider = picassoProvider;
  }

  public static MembersInjector<PDFPreviewFragment> create(Provider<Picasso> picassoProvider) {
    return new PDFPreviewFragment_MembersInjector(picassoProvider);
  }

  @Override
  public void injectMembers(PDFPreviewFragment instance) {
    // A new get() happens on every injection; whether it returns a shared instance depends on how
    // the provider is bound.
    injectMPicasso(instance, picassoProvider.get());
  }

  @InjectedFieldSignature("com.pelletix.us.AfibTogether.features.pdf_preview.PDFPreviewFragment.mPicasso")
  public static void injectMPicasso(PDFPreviewFragment instance, Picasso picasso) {
    instance.mPicasso = picasso;
  }
}
