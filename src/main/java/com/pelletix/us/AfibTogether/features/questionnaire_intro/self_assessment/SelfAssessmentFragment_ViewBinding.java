/*
 * Connects SelfAssessmentFragment's view fields and the click on its take button to the inflated
 * layout, and undoes that on unbind. The constructor looks up each view by id, failing if one is
 * missing or has the wrong type, and routes the button's clicks to onTakeSelfAssessment through a
 * debouncing listener. unbind nulls the fields and detaches the listener, and it may run only
 * once.
 */
package com.pelletix.us.AfibTogether.features.questionnaire_intro.self_assessment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelletix.us.AfibTogether.R;

public class SelfAssessmentFragment_ViewBinding implements Unbinder {
  private SelfAssessmentFragment target;

  /**
   * Kept so that unbind can remove the click listener, which holds a reference to the fragment.
   */
  private View takeView;

  @UiThread
  public SelfAssessmentFragment_ViewBinding(final SelfAssessmentFragment target, View source) {
    this.target = target;

    View view;
    target.mLoading = Utils.findRequiredViewAsType(source, R.id.self_assessment_loading, "field 'mLoading'", ProgressBar.class);
    target.mContent = Utils.findRequiredViewAsType(source, R.id.self_assessment_content, "field 'mContent'", ScrollView.class);
    target.iv_afib_icon = Utils.findRequiredViewAsType(source, R.id.iv_afib_icon, "field 'iv_afib_icon'", ImageView.class);
    target.mIntroduction = Utils.findRequiredViewAsType(source, R.id.self_assessment_introduction, "field 'mIntroduction'", TextView.class);
    view = Utils.findRequiredView(source, R.id.self_assessment_take, "field 'mTake' and method 'onTakeSelfAssessment'");
    target.mTake = Utils.castView(view, R.id.self_assessment_take, "field 'mTake'", Button.class);
    takeView = view;
    // The debouncing listener drops a click that arrives before the previous one is handled, so a
    // quick double tap calls onTakeSelfAssessment once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onTakeSelfAssessment();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SelfAssessmentFragment target = this.target;
    // Rejects a second unbind, which would find the target already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLoading = null;
    target.mContent = null;
    target.iv_afib_icon = null;
    target.mIntroduction = null;
    target.mTake = null;

    takeView.setOnClickListener(null);
    takeView = null;
  }
}
