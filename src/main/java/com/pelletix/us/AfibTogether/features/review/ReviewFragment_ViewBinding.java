/*
 * Connects ReviewFragment's annotated fields and its Continue click handler to views in the
 * inflated layout, and disconnects them again. The constructor looks up each view by id and throws
 * if one is missing or has the wrong type. unbind nulls the fields, removes the click listener and
 * then lets the base binding clean up.
 */
package com.pelletix.us.AfibTogether.features.review;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelletix.us.AfibTogether.R;
import com.pelletix.us.AfibTogether.features.shared.BaseQuestionnaireFragment_ViewBinding;

public class ReviewFragment_ViewBinding extends BaseQuestionnaireFragment_ViewBinding {
  private ReviewFragment target;

  private View viewContinue;

  @UiThread
  public ReviewFragment_ViewBinding(final ReviewFragment target, View source) {
    super(target, source.getContext());

    this.target = target;

    View view;
    target.mRoot = Utils.findRequiredViewAsType(source, R.id.review_root, "field 'mRoot'", RelativeLayout.class);
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.review_toolbar_title, "field 'mToolbarTitle'", TextView.class);
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.review_recycler, "field 'mRecycler'", RecyclerView.class);
    // A single lookup serves both the mContinue field and the click handler, and the description
    // names both for the error message.
    view = Utils.findRequiredView(source, R.id.review_continue, "field 'mContinue' and method 'onClickContinue'");
    target.mContinue = Utils.castView(view, R.id.review_continue, "field 'mContinue'", Button.class);
    viewContinue = view;
    // ButterKnife's debouncing listener drops clicks that come in quick succession, so one tap
    // runs onClickContinue only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickContinue();
      }
    });
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestedScrollView, "field 'nestedScrollView'", NestedScrollView.class);
  }

  @Override
  public void unbind() {
    ReviewFragment target = this.target;
    // A second unbind throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRoot = null;
    target.mToolbarTitle = null;
    target.mRecycler = null;
    target.mContinue = null;
    target.nestedScrollView = null;

    // Removing the listener stops the view from holding the fragment through the listener's
    // reference to target.
    viewContinue.setOnClickListener(null);
    viewContinue = null;

    super.unbind();
  }
}
