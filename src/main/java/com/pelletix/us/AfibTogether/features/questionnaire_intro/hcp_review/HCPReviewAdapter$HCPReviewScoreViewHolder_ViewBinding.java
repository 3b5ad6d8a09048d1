/*
 * Connects the score holder's twelve view fields and its two buttons to the views in an inflated
 * score row, and reverses all of it in unbind. Each lookup throws if an id is missing or the view
 * has the wrong type, so the layout must contain every id listed here. The confirm button calls
 * onClickConfirm and the edit-answers button calls onEditReviewAnswers, each through a listener
 * that lets a burst of taps fire only once. unbind nulls every field and detaches both listeners,
 * and it throws if it is called a second time.
 */
package com.pelletix.us.AfibTogether.features.questionnaire_intro.hcp_review;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelletix.us.AfibTogether.R;

public class HCPReviewAdapter$HCPReviewScoreViewHolder_ViewBinding implements Unbinder {
  private HCPReviewAdapter.HCPReviewScoreViewHolder target;

  /**
   * Held only so unbind can remove the confirm listener.
   */
  private View confirmView;

  /**
   * Held only so unbind can remove the edit-answers listener.
   */
  private View editAnswersView;

  @UiThread
  public HCPReviewAdapter$HCPReviewScoreViewHolder_ViewBinding(final HCPReviewAdapter.HCPReviewScoreViewHolder target,
      View source) {
    this.target = target;

    View view;
    // The view is both a field and a click target, so it is looked up once and then reused for the
    // cast and for the listener.
    view = Utils.findRequiredView(source, R.id.hcp_review_score_confirm, "field 'mConfirm' and method 'onClickConfirm'");
    target.mConfirm = Utils.castView(view, R.id.hcp_review_score_confirm, "field 'mConfirm'", Button.class);
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickConfirm();
      }
    });
    target.mImage = Utils.findRequiredViewAsType(source, R.id.hcp_review_score_image, "field 'mImage'", ImageView.class);
    target.mNotice = Utils.findRequiredViewAsType(source, R.id.hcp_review_score_notice, "field 'mNotice'", TextView.class);
    target.mPercentage = Utils.findRequiredViewAsType(source, R.id.hcp_review_score_percentage, "field 'mPercentage'", ImageView.class);
    target.mPeople = Utils.findRequiredViewAsType(source, R.id.hcp_review_score_people, "field 'mPeople'", ImageView.class);
    target.mStrokeLikelihoodPercent = Utils.findRequiredViewAsType(source, R.id.hcp_review_score_stroke_likelihood_percent, "field 'mStrokeLikelihoodPercent'", TextView.class);
    target.mStrokeLikelihoodOutOf20 = Utils.findRequiredViewAsType(source, R.id.hcp_review_score_stroke_likelihood_out_of_20, "field 'mStrokeLikelihoodOutOf20'", TextView.class);
    target.mLipReference = Utils.findRequiredViewAsType(source, R.id.hcp_review_lip_reference, "field 'mLipReference'", TextView.class);
    // The edit button reuses the footer's id, risk_factors_footer_answers, so the score layout
    // must also include a view with that id.
    view = Utils.findRequiredView(source, R.id.risk_factors_footer_answers, "field 'btnEditReviewAnswer' and method 'onEditReviewAnswers'");
    target.btnEditReviewAnswer = Utils.castView(view, R.id.risk_factors_footer_answers, "field 'btnEditReviewAnswer'", Button.class);
    editAnswersView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onEditReviewAnswers();
      }
    });
    target.mDisclaimerZero = Utils.findRequiredViewAsType(source, R.id.disclaimer_score_0, "field 'mDisclaimerZero'", TextView.class);
    target.mDisclaimerCommon1 = Utils.findRequiredViewAsType(source, R.id.disclaimer_common1, "field 'mDisclaimerCommon1'", TextView.class);
    target.mDisclaimerCommon2 = Utils.findRequiredViewAsType(source, R.id.disclaimer_common2, "field 'mDisclaimerCommon2'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HCPReviewAdapter.HCPReviewScoreViewHolder target = this.target;
    // Guards against unbinding twice, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mConfirm = null;
    target.mImage = null;
    target.mNotice = null;
    target.mPercentage = null;
    target.mPeople = null;
    target.mStrokeLikelihoodPercent = null;
    target.mStrokeLikelihoodOutOf20 = null;
    target.mLipReference = null;
    target.btnEditReviewAnswer = null;
    target.mDisclaimerZero = null;
    target.mDisclaimerCommon1 = null;
    target.mDisclaimerCommon2 = null;

    // Removing the listeners drops the views' references to the holder that the click callbacks
    // captured.
    confirmView.setOnClickListener(null);
    confirmView = null;
    editAnswersView.setOnClickListener(null);
    editAnswersView = null;
  }
}
