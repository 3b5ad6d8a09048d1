/*
 * Wires the share footer holder's button to its field and its click handler from an inflated
 * footer view, and undoes that wiring on unbind. The constructor looks up the button by id, stores
 * it in the holder, and attaches a debouncing listener that calls onClickGenerateSharePDF. unbind
 * clears the holder field and the listener.
 */
package com.pelletix.us.AfibTogether.features.questionnaire_intro.hcp_review;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelletix.us.AfibTogether.R;

public class HCPReviewAdapter$HCPReviewFooterViewHolder_ViewBinding implements Unbinder {
  private HCPReviewAdapter.HCPReviewFooterViewHolder target;

  /**
   * Kept so unbind can detach the listener; it is the same view that is stored in
   * btnGenerateShareReview.
   */
  private View generateShareView;

  @UiThread
  public HCPReviewAdapter$HCPReviewFooterViewHolder_ViewBinding(final HCPReviewAdapter.HCPReviewFooterViewHolder target,
      View source) {
    this.target = target;

    View view;
    // Throws if the id is absent from source; the quoted text names the field and method in that
    // error message.
    view = Utils.findRequiredView(source, R.id.hcp_review_footer_generate_share, "field 'btnGenerateShareReview' and method 'onClickGenerateSharePDF'");
    target.btnGenerateShareReview = Utils.castView(view, R.id.hcp_review_footer_generate_share, "field 'btnGenerateShareReview'", Button.class);
    generateShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickGenerateSharePDF();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HCPReviewAdapter.HCPReviewFooterViewHolder target = this.target;
    // A second call finds target already null and throws, so unbind may run only once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnGenerateShareReview = null;

    generateShareView.setOnClickListener(null);
    generateShareView = null;
  }
}
