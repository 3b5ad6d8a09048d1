/*
 * Binds OnBoardingStartActivity's annotated fields to views found under a source view and wires
 * their clicks. The begin button and the forward image both call onClickBeginApp, and the back
 * image calls onClickBackButton. The three clickable views are kept so unbind can detach their
 * listeners. unbind nulls the activity's fields and may be called only once.
 */
package com.pelletix.us.AfibTogether.features.on_boarding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelletix.us.AfibTogether.R;

public class OnBoardingStartActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the bindings as already released.
   */
  private OnBoardingStartActivity target;

  private View beginAppView;

  private View backButtonView;

  private View forwardButtonView;

  @UiThread
  public OnBoardingStartActivity_ViewBinding(OnBoardingStartActivity target) {
    // Searches under the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OnBoardingStartActivity_ViewBinding(final OnBoardingStartActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with this description string when the layout has no view with the
    // id.
    view = Utils.findRequiredView(source, R.id.btn_begin_app, "field 'btn_beginApp' and method 'onClickBeginApp'");
    target.btn_beginApp = Utils.castView(view, R.id.btn_begin_app, "field 'btn_beginApp'", Button.class);
    beginAppView = view;
    // DebouncingOnClickListener blocks further debounced clicks until its reset is posted to the
    // main thread, so a fast double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBeginApp();
      }
    });
    target.iv_afib_icon = Utils.findRequiredViewAsType(source, R.id.iv_afib_icon, "field 'iv_afib_icon'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_back_button, "field 'iv_back_button' and method 'onClickBackButton'");
    target.iv_back_button = Utils.castView(view, R.id.iv_back_button, "field 'iv_back_button'", ImageView.class);
    backButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBackButton();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_forward_button, "field 'iv_forward_button' and method 'onClickBeginApp'");
    target.iv_forward_button = Utils.castView(view, R.id.iv_forward_button, "field 'iv_forward_button'", ImageView.class);
    forwardButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBeginApp();
      }
    });
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", ScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OnBoardingStartActivity target = this.target;
    // A second call throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn_beginApp = null;
    target.iv_afib_icon = null;
    target.iv_back_button = null;
    target.iv_forward_button = null;
    target.scrollView = null;

    // Removing the listeners drops the anonymous listeners' references to the activity held by the
    // views.
    beginAppView.setOnClickListener(null);
    beginAppView = null;
    backButtonView.setOnClickListener(null);
    backButtonView = null;
    forwardButtonView.setOnClickListener(null);
    forwardButtonView = null;
  }
}
