/*
 * Dagger members injector that assigns PDFPreviewActivity.mPicasso from a provider. injectMembers
 * queries the provider once per call, and the static setter needs the field to be non-private.
 */
package com.pelletix.us.AfibTogether.features.pdf_preview;

import com.squareup.picasso.Picasso;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class PDFPreviewActivity_MembersInjector implements MembersInjector<PDFPreviewActivity> {
  private final Provider<Picasso> picassoProvider;

  public PDFPreviewActivity_MembersInjector(Provider<Picasso> picassoProvider) {
    this.picassoProvider = picassoProvider;
  }

  public static MembersInjector<PDFPreviewActivity> create(Provider<Picasso> picassoProvider) {
    return new PDFPreviewActivity_MembersInjector(picassoProvider);
  }

  @Override
  public void injectMembers(PDFPreviewActivity instance) {
    injectMPicasso(instance, picassoProvider.get());
  }

  @InjectedFieldSignature("com.pelletix.us.AfibTogether.features.pdf_preview.PDFPreviewActivity.mPicasso")
  public static void injectMPicasso(PDFPreviewActivity instance, Picasso mPicasso) {
    instance.mPicasso = mPicasso;
  }
}
