/*
 * Connects OnBoardingActivity's annotated fields and click handlers to views in its layout, and
 * undoes that on unbind. The constructor looks up each required view by id, stores it in the
 * activity's field, and attaches debouncing click listeners that call the activity's methods; both
 * btn_next and iv_forward call onClickNext. unbind nulls the activity's fields and removes the
 * listeners, and may be called only once.
 */
package com.pelletix.us.AfibTogether.features.on_boarding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelletix.us.AfibTogether.R;
import com.pelletix.us.AfibTogether.features.shared.PagerIndicatorView;

public class OnBoardingActivity_ViewBinding implements Unbinder {
  private OnBoardingActivity target;

  private View viewBtnSkip;

  private View viewIvBack;

  private View viewBtnNext;

  private View viewIvForward;

  @UiThread
  public OnBoardingActivity_ViewBinding(OnBoardingActivity target) {
    // Searches the whole window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OnBoardingActivity_ViewBinding(final OnBoardingActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from the layout or the view has the wrong type; the
    // quoted text names the field in that error.
    target.pager = Utils.findRequiredViewAsType(source, R.id.on_boarding_pager, "field 'pager'", ViewPager.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.on_boarding_indicator, "field 'indicator'", PagerIndicatorView.class);
    target.tv_onBoarding_title = Utils.findRequiredViewAsType(source, R.id.tv_onboarding_title, "field 'tv_onBoarding_title'", TextView.class);
    target.iv_background = Utils.findRequiredViewAsType(source, R.id.iv_background, "field 'iv_background'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_skip, "field 'btn_skip' and method 'onClickSkip'");
    target.btn_skip = Utils.castView(view, R.id.btn_skip, "field 'btn_skip'", Button.class);
    viewBtnSkip = view;
    // The debouncing listener ignores further clicks until the current one has been handled, so
    // rapid taps do not fire the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickSkip();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClickPreviousOrBack'");
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickPreviousOrBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_next, "method 'onClickNext'");
    viewBtnNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickNext();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_forward, "method 'onClickNext'");
    viewIvForward = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickNext();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OnBoardingActivity target = this.target;
    // A second unbind finds target already null and throws, so this must be called exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pager = null;
    target.indicator = null;
    target.tv_onBoarding_title = null;
    target.iv_background = null;
    target.btn_skip = null;

    // The views are kept in fields so their listeners can be detached here; otherwise the views
    // would keep referencing the finished activity.
    viewBtnSkip.setOnClickListener(null);
    viewBtnSkip = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewBtnNext.setOnClickListener(null);
    viewBtnNext = null;
    viewIvForward.setOnClickListener(null);
    viewIvForward = null;
  }
}
