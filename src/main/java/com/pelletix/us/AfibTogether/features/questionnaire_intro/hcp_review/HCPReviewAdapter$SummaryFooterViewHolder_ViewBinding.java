/*
 * Binds the summary footer holder's notice text and its edit-answers button to an inflated footer
 * view, and clears them in unbind. The button gets a debouncing listener that calls
 * onEditReviewAnswers. unbind nulls both fields, detaches that listener, and throws if the binding
 * was already cleared.
 */
package com.pelletix.us.AfibTogether.features.questionnaire_intro.hcp_review;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelletix.us.AfibTogether.R;

public class HCPReviewAdapter$SummaryFooterViewHolder_ViewBinding implements Unbinder {
  private HCPReviewAdapter.SummaryFooterViewHolder target;

  /**
   * Kept so unbind can detach the button's click listener.
   */
  private View editAnswersView;

  @UiThread
  public HCPReviewAdapter$SummaryFooterViewHolder_ViewBinding(final HCPReviewAdapter.SummaryFooterViewHolder target,
      View source) {
    this.target = target;

    View view;
    // Throws if the layout lacks this id or if the view there is not a TextView.
    target.importantNotice = Utils.findRequiredViewAsType(source, R.id.risk_factors_footer_important_notice, "field 'importantNotice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.risk_factors_footer_answers, "field 'btnEditReviewAnswer' and method 'onEditReviewAnswers'");
    target.btnEditReviewAnswer = Utils.castView(view, R.id.risk_factors_footer_answers, "field 'btnEditReviewAnswer'", Button.class);
    editAnswersView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onEditReviewAnswers();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HCPReviewAdapter.SummaryFooterViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.importantNotice = null;
    target.btnEditReviewAnswer = null;

    editAnswersView.setOnClickListener(null);
    editAnswersView = null;
  }
}
