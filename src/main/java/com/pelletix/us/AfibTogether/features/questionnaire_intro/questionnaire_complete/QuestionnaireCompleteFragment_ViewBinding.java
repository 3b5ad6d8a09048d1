/*
 * Ties the questionnaire-complete fragment's view fields and click handlers to views found in a
 * source layout. The constructor looks up each required view by id, casts it to the field's type
 * and stores it on the target. For clickable views it also attaches a listener that calls a
 * fragment method, and keeps the view here so unbind can detach that listener later. unbind nulls
 * every field and listener, and a second call throws. Three different buttons send their clicks to
 * the same onTakeNewQuestionnaire handler.
 */
package com.pelletix.us.AfibTogether.features.questionnaire_intro.questionnaire_complete;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelletix.us.AfibTogether.R;
import com.pelletix.us.AfibTogether.features.questionnaire.QuestionnaireProgressView;

public class QuestionnaireCompleteFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind, so null is the state unbind checks to detect that
   * bindings were already cleared.
   */
  private QuestionnaireCompleteFragment target;

  /**
   * Each clickable view is held only so unbind can remove its listener; incompleteTakeNewView and
   * hcpReviewTakeNewView have no matching field on the target and are kept nowhere else.
   */
  private View shareView;

  private View withHcpView;

  private View continueView;

  private View continueHcpView;

  private View takeNewView;

  private View incompleteTakeNewView;

  private View hcpReviewTakeNewView;

  @UiThread
  public QuestionnaireCompleteFragment_ViewBinding(final QuestionnaireCompleteFragment target,
      View source) {
    this.target = target;

    View view;
    // A missing id or a view of another type throws an IllegalStateException whose message
    // includes the quoted field description, so a layout mismatch fails here rather than later.
    target.mPatient = Utils.findRequiredViewAsType(source, R.id.questionnaire_complete_patient, "field 'mPatient'", ConstraintLayout.class);
    target.mIncomplete = Utils.findRequiredViewAsType(source, R.id.questionnaire_complete_incomplete, "field 'mIncomplete'", ConstraintLayout.class);
    target.mHCPReview = Utils.findRequiredViewAsType(source, R.id.questionnaire_complete_hcp_review, "field 'mHCPReview'", ConstraintLayout.class);
    target.mCompleteDate = Utils.findRequiredViewAsType(source, R.id.questionnaire_complete_date, "field 'mCompleteDate'", TextView.class);
    target.mRiskFactorsHave = Utils.findRequiredViewAsType(source, R.id.questionnaire_complete_risk_factors_have, "field 'mRiskFactorsHave'", TextView.class);
    target.mRiskFactorsUnsure = Utils.findRequiredViewAsType(source, R.id.questionnaire_complete_risk_factors_unsure, "field 'mRiskFactorsUnsure'", TextView.class);
    target.mRiskFactorsNotHave = Utils.findRequiredViewAsType(source, R.id.questionnaire_complete_risk_factors_not_have, "field 'mRiskFactorsNotHave'", TextView.class);
    target.mBleedingRiskFactor = Utils.findRequiredViewAsType(source, R.id.questionnaire_complete_bleeding_risk_factor, "field 'mBleedingRiskFactor'", TextView.class);
    // The view is looked up untyped first so the same object can be cast into the Button field and
    // also given the listener; the description names both the field and the method so a missing id
    // reports both.
    view = Utils.findRequiredView(source, R.id.questionnaire_complete_share, "field 'mShare' and method 'onShare'");
    target.mShare = Utils.castView(view, R.id.questionnaire_complete_share, "field 'mShare'", Button.class);
    shareView = view;
    // Butter Knife's debouncing listener drops further clicks on any debounced view until the main
    // thread runs its next posted callback, so a quick double tap calls onShare only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onShare();
      }
    });
    view = Utils.findRequiredView(source, R.id.questionnaire_complete_with_hcp, "field 'mWithHCP' and method 'onWithHCP'");
    target.mWithHCP = Utils.castView(view, R.id.questionnaire_complete_with_hcp, "field 'mWithHCP'", Button.class);
    withHcpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onWithHCP();
      }
    });
    target.mIncompleteAt = Utils.findRequiredViewAsType(source, R.id.questionnaire_complete_incomplete_at, "field 'mIncompleteAt'", TextView.class);
    target.mIncompleteNotice = Utils.findRequiredViewAsType(source, R.id.questionnaire_complete_incomplete_notice, "field 'mIncompleteNotice'", TextView.class);
    target.mCompleteDateHCP = Utils.findRequiredViewAsType(source, R.id.questionnaire_complete_date_hcp, "field 'mCompleteDateHCP'", TextView.class);
    target.mScore = Utils.findRequiredViewAsType(source, R.id.questionnaire_complete_score, "field 'mScore'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.questionnaire_complete_continue, "field 'mContinue' and method 'onContinue'");
    target.mContinue = Utils.castView(view, R.id.questionnaire_complete_continue, "field 'mContinue'", Button.class);
    continueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onContinue();
      }
    });
    // This button's click goes to reviewLastSummary, not to an onContinue-style handler.
    view = Utils.findRequiredView(source, R.id.questionnaire_complete_continue_hcp, "field 'mContinueHCP' and method 'reviewLastSummary'");
    target.mContinueHCP = Utils.castView(view, R.id.questionnaire_complete_continue_hcp, "field 'mContinueHCP'", Button.class);
    continueHcpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.reviewLastSummary();
      }
    });
    // mTakeNew and the two views bound at the end of the constructor all call
    // onTakeNewQuestionnaire, so changing that method changes all three buttons.
    view = Utils.findRequiredView(source, R.id.questionnaire_complete_take_new, "field 'mTakeNew' and method 'onTakeNewQuestionnaire'");
    target.mTakeNew = Utils.castView(view, R.id.questionnaire_complete_take_new, "field 'mTakeNew'", Button.class);
    takeNewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTakeNewQuestionnaire();
      }
    });
    target.mLipReference = Utils.findRequiredViewAsType(source, R.id.questionnaire_complete_lip_reference, "field 'mLipReference'", TextView.class);
    target.mDisclaimerCommon1 = Utils.findRequiredViewAsType(source, R.id.questionnaire_complete_disclaimer_common1, "field 'mDisclaimerCommon1'", TextView.class);
    target.mDisclaimerCommon2 = Utils.findRequiredViewAsType(source, R.id.questionnaire_complete_disclaimer_common2, "field 'mDisclaimerCommon2'", TextView.class);
    target.mProgress = Utils.findRequiredViewAsType(source, R.id.questionnaire_progress, "field 'mProgress'", QuestionnaireProgressView.class);
    // No field is set for this view; it is looked up only to attach the click handler, and its
    // description names just the method.
    view = Utils.findRequiredView(source, R.id.questionnaire_incomplete_take_new, "method 'onTakeNewQuestionnaire'");
    incompleteTakeNewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTakeNewQuestionnaire();
      }
    });
    view = Utils.findRequiredView(source, R.id.questionnaire_hcpreview_take_new, "method 'onTakeNewQuestionnaire'");
    hcpReviewTakeNewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTakeNewQuestionnaire();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    QuestionnaireCompleteFragment target = this.target;
    // Clearing twice is treated as an error rather than ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the fragment's references to this layout's views so they are neither used nor kept
    // alive after the view is gone.
    target.mPatient = null;
    target.mIncomplete = null;
    target.mHCPReview = null;
    target.mCompleteDate = null;
    target.mRiskFactorsHave = null;
    target.mRiskFactorsUnsure = null;
    target.mRiskFactorsNotHave = null;
    target.mBleedingRiskFactor = null;
    target.mShare = null;
    target.mWithHCP = null;
    target.mIncompleteAt = null;
    target.mIncompleteNotice = null;
    target.mCompleteDateHCP = null;
    target.mScore = null;
    target.mContinue = null;
    target.mContinueHCP = null;
    target.mTakeNew = null;
    target.mLipReference = null;
    target.mDisclaimerCommon1 = null;
    target.mDisclaimerCommon2 = null;
    target.mProgress = null;

    // Each listener is removed before the reference is dropped, because each anonymous listener
    // holds the target and would otherwise keep the fragment reachable from the view.
    shareView.setOnClickListener(null);
    shareView = null;
    withHcpView.setOnClickListener(null);
    withHcpView = null;
    continueView.setOnClickListener(null);
    continueView = null;
    continueHcpView.setOnClickListener(null);
    continueHcpView = null;
    takeNewView.setOnClickListener(null);
    takeNewView = null;
    incompleteTakeNewView.setOnClickListener(null);
    incompleteTakeNewView = null;
    hcpReviewTakeNewView.setOnClickListener(null);
    hcpReviewTakeNewView = null;
  }
}
