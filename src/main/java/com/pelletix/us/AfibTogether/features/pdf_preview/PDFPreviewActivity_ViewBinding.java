/*
 * ButterKnife binding for PDFPreviewActivity. It fills the activity's view fields from its window
 * or a given root, wires the Continue button to onShare, and reads the action bar elevation in
 * pixels. unbind clears the view fields and the click listener.
 */
package com.pelletix.us.AfibTogether.features.pdf_preview;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import io.getstream.photoview.PhotoView;
import com.pelletix.us.AfibTogether.R;

public class PDFPreviewActivity_ViewBinding implements Unbinder {
  private PDFPreviewActivity target;

  private View continueView;

  @UiThread
  public PDFPreviewActivity_ViewBinding(PDFPreviewActivity target) {
    // Uses the decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PDFPreviewActivity_ViewBinding(final PDFPreviewActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has a different type.
    target.mRoot = Utils.findRequiredViewAsType(source, R.id.pdf_preview_root, "field 'mRoot'", ViewGroup.class);
    target.mImage = Utils.findRequiredViewAsType(source, R.id.pdf_preview_image, "field 'mImage'", PhotoView.class);
    view = Utils.findRequiredView(source, R.id.pdf_preview_continue, "field 'mContinue' and method 'onShare'");
    target.mContinue = Utils.castView(view, R.id.pdf_preview_continue, "field 'mContinue'", Button.class);
    continueView = view;
    // The debouncing listener drops a second click that arrives before the first has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onShare();
      }
    });
    target.mActionBarElevation = source.getContext().getResources().getDimensionPixelSize(R.dimen.action_bar_elevation);
  }

  @Override
  @CallSuper
  public void unbind() {
    PDFPreviewActivity target = this.target;
    // A second unbind throws instead of silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRoot = null;
    target.mImage = null;
    target.mContinue = null;

    // Detaching the listener stops the button from holding a reference to the activity.
    continueView.setOnClickListener(null);
    continueView = null;
  }
}
