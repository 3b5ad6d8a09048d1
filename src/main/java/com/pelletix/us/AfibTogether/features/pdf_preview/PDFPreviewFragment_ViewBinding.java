/*
 * Binds the fragment's views from an inflated layout and wires the Continue button to onShare,
 * then undoes all of it in unbind. The constructor fails at once if a required id is missing or
 * has the wrong view type. unbind nulls the view fields and removes the click listener.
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

public class PDFPreviewFragment_ViewBinding implements Unbinder {
  private PDFPreviewFragment target;

  private View continueView;

  @UiThread
  public PDFPreviewFragment_ViewBinding(final PDFPreviewFragment target, View source) {
    this.target = target;

    View view;
    target.mRoot = Utils.findRequiredViewAsType(source, R.id.pdf_preview_root, "field 'mRoot'", ViewGroup.class);
    target.mImage = Utils.findRequiredViewAsType(source, R.id.pdf_preview_image, "field 'mImage'", PhotoView.class);
    view = Utils.findRequiredView(source, R.id.pdf_preview_continue, "field 'mContinue' and method 'onShare'");
    target.mContinue = Utils.castView(view, R.id.pdf_preview_continue, "field 'mContinue'", Button.class);
    continueView = view;
    // The debouncing listener ignores further clicks until the main thread re-enables it, so a
    // quick double tap calls onShare only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onShare();
      }
    });
    // The dimension is resolved to whole pixels.
    target.mActionBarElevation = source.getContext().getResources().getDimensionPixelSize(R.dimen.action_bar_elevation);
  }

  @Override
  @CallSuper
  public void unbind() {
    PDFPreviewFragment target = this.target;
    // A binding can be cleared only once; a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRoot = null;
    target.mImage = null;
    target.mContinue = null;

    continueView.setOnClickListener(null);
    continueView = null;
  }
}
