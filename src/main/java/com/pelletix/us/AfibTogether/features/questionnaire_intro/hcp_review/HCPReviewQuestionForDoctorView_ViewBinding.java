/*
 * Binds HCPReviewQuestionForDoctorView's views, colors and slide distance with ButterKnife, and
 * wires its three click handlers. The question root, the mark view and the unmark view each get a
 * click listener that forwards to onClickDiscussed, onMarkDiscussed or onUnMarkDiscussed. Those
 * three views are also kept in fields so unbind can remove their listeners. A missing id or a
 * wrong view type throws during construction. unbind may run only once.
 */
package com.pelletix.us.AfibTogether.features.questionnaire_intro.hcp_review;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelletix.us.AfibTogether.R;

public class HCPReviewQuestionForDoctorView_ViewBinding implements Unbinder {
  private HCPReviewQuestionForDoctorView target;

  private View questionRootView;

  private View questionMarkView;

  private View questionUnMarkView;

  /**
   * Uses the view as its own source, which matches the ButterKnife.bind(this) call in the view's
   * constructor.
   */
  @UiThread
  public HCPReviewQuestionForDoctorView_ViewBinding(HCPReviewQuestionForDoctorView target) {
    this(target, target);
  }

  @UiThread
  public HCPReviewQuestionForDoctorView_ViewBinding(HCPReviewQuestionForDoctorView target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView and castView are separate steps so the same View can be kept for clearing
    // its listener in unbind. castView throws if the view is not a ViewGroup.
    view = Utils.findRequiredView(source, R.id.questions_for_doctors_question_root, "field 'mQuestionRoot' and method 'onClickDiscussed'");
    target.mQuestionRoot = Utils.castView(view, R.id.questions_for_doctors_question_root, "field 'mQuestionRoot'", ViewGroup.class);
    questionRootView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread re-enables them, so a
    // quick double tap runs onClickDiscussed only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickDiscussed();
      }
    });
    target.mPadding = Utils.findRequiredView(source, R.id.questions_for_doctors_padding, "field 'mPadding'");
    target.mQuestion = Utils.findRequiredViewAsType(source, R.id.questions_for_doctors_question, "field 'mQuestion'", TextView.class);
    target.mDiscussed = Utils.findRequiredViewAsType(source, R.id.questions_for_doctors_overlay_discussed, "field 'mDiscussed'", TextView.class);
    target.mCheck = Utils.findRequiredViewAsType(source, R.id.questions_for_doctors_check, "field 'mCheck'", CheckBox.class);
    target.mWarning = Utils.findRequiredViewAsType(source, R.id.questions_for_doctors_warning, "field 'mWarning'", ImageView.class);
    target.mMore = Utils.findRequiredViewAsType(source, R.id.questions_for_doctors_more, "field 'mMore'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.hcp_review_question_mark, "field 'mQuestionMark' and method 'onMarkDiscussed'");
    target.mQuestionMark = Utils.castView(view, R.id.hcp_review_question_mark, "field 'mQuestionMark'", TextView.class);
    questionMarkView = view;
    // Same pattern as the root view: the view is kept and its click is forwarded to
    // onMarkDiscussed.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMarkDiscussed();
      }
    });
    target.rlOverlay = Utils.findRequiredViewAsType(source, R.id.rl_overlay, "field 'rlOverlay'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.hcp_review_question_unmark, "field 'mQuestionUnMark' and method 'onUnMarkDiscussed'");
    target.mQuestionUnMark = Utils.castView(view, R.id.hcp_review_question_unmark, "field 'mQuestionUnMark'", TextView.class);
    questionUnMarkView = view;
    // The unmark view is kept the same way, and its click goes to onUnMarkDiscussed.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onUnMarkDiscussed();
      }
    });

    // Colors and the dimension are resolved once here, from the view's own context.
    Context context = source.getContext();
    Resources res = context.getResources();

    target.mColorManatee = ContextCompat.getColor(context, R.color.manatee);
    target.mColorDeepSkyBlue = ContextCompat.getColor(context, R.color.deepSkyBlue);
    target.mColorBlack = ContextCompat.getColor(context, R.color.black);
    // getDimension returns an unrounded float in pixels, which animateSlide uses directly as the
    // slide distance.
    target.mOptionSize = res.getDimension(R.dimen.hcp_review_option_size);
  }

  @CallSuper
  @Override
  public void unbind() {
    HCPReviewQuestionForDoctorView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so a second unbind fails at the check above instead of nulling
    // the fields again.
    this.target = null;

    target.mQuestionRoot = null;
    target.mPadding = null;
    target.mQuestion = null;
    target.mDiscussed = null;
    target.mCheck = null;
    target.mWarning = null;
    target.mMore = null;
    target.mQuestionMark = null;
    target.rlOverlay = null;
    target.mQuestionUnMark = null;

    // Removing the listeners from the kept views stops them from calling into the target after
    // unbind. The color and dimension fields are left unchanged.
    questionRootView.setOnClickListener(null);
    questionRootView = null;
    questionMarkView.setOnClickListener(null);
    questionMarkView = null;
    questionUnMarkView.setOnClickListener(null);
    questionUnMarkView = null;
  }
}
