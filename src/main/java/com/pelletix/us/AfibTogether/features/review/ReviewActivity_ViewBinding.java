/*
 * Binds ReviewActivity's four annotated views, routes Continue clicks to onClickContinue, and
 * clears every one of these references on unbind.
 */
package com.pelletix.us.AfibTogether.features.review;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelletix.us.AfibTogether.R;
import com.pelletix.us.AfibTogether.features.shared.BaseQuestionnaireActivity_ViewBinding;

public class ReviewActivity_ViewBinding extends BaseQuestionnaireActivity_ViewBinding {
  private ReviewActivity target;

  private View viewReviewContinue;

  @UiThread
  public ReviewActivity_ViewBinding(ReviewActivity target) {
    // The window's decor view is the root in which every id below is looked up.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReviewActivity_ViewBinding(final ReviewActivity target, View source) {
    super(target, source.getContext());

    this.target = target;

    target.mRoot = Utils.findRequiredViewAsType(source, R.id.review_root, "field 'mRoot'", RelativeLayout.class);
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.review_toolbar_title, "field 'mToolbarTitle'", TextView.class);
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.review_recycler, "field 'mRecycler'", RecyclerView.class);
    // findRequiredView throws if the id is absent. The message names both the field and the click
    // method bound to this view.
    View view = Utils.findRequiredView(source, R.id.review_continue, "field 'mContinue' and method 'onClickContinue'");
    target.mContinue = Utils.castView(view, R.id.review_continue, "field 'mContinue'", Button.class);
    viewReviewContinue = view;
    // DebouncingOnClickListener drops repeat taps that arrive before the first click has been
    // handled, so onClickContinue does not run twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickContinue();
      }
    });
  }

  @Override
  public void unbind() {
    ReviewActivity target = this.target;
    // A second unbind throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRoot = null;
    target.mToolbarTitle = null;
    target.mRecycler = null;
    target.mContinue = null;

    // Removing the listener stops the button from keeping a reference to the activity after
    // unbind.
    viewReviewContinue.setOnClickListener(null);
    viewReviewContinue = null;

    super.unbind();
  }
}
