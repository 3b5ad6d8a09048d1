/*
 * Binds HCPReviewFragment's views and one dimension with ButterKnife. The constructor looks up
 * each view by id under the given root and casts it, and findRequiredViewAsType throws if the id
 * is missing or the type does not match. unbind may run only once: it nulls the view fields, and a
 * second call throws IllegalStateException.
 */
package com.pelletix.us.AfibTogether.features.questionnaire_intro.hcp_review;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelletix.us.AfibTogether.R;

public class HCPReviewFragment_ViewBinding implements Unbinder {
  private HCPReviewFragment target;

  @UiThread
  public HCPReviewFragment_ViewBinding(HCPReviewFragment target, View source) {
    this.target = target;

    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.hcp_review_recycler, "field 'mRecycler'", RecyclerView.class);
    target.mRoot = Utils.findRequiredViewAsType(source, R.id.hcp_review_root, "field 'mRoot'", RelativeLayout.class);

    Context context = source.getContext();
    Resources res = context.getResources();
    // getDimensionPixelSize rounds to whole pixels, unlike the getDimension used for mOptionSize
    // in the question view.
    target.mScoreOffset = res.getDimensionPixelSize(R.dimen.hcp_review_score_offset);
  }

  @CallSuper
  @Override
  public void unbind() {
    HCPReviewFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields are nulled, so any later unbind call hits the check
    // above. The int dimension field is left unchanged.
    this.target = null;

    target.mRecycler = null;
    target.mRoot = null;
  }
}
