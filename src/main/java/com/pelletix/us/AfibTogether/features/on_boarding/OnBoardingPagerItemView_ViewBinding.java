/*
 * Looks up the description and image container that every onboarding page shares, and clears them
 * again on unbind. Subclass bindings call this constructor first and this unbind last, so the
 * shared fields are ready before page-specific ones and cleared after them. The source view
 * defaults to the page itself, and unbind throws if the binding was already cleared.
 */
package com.pelletix.us.AfibTogether.features.on_boarding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelletix.us.AfibTogether.R;

public class OnBoardingPagerItemView_ViewBinding implements Unbinder {
  private OnBoardingPagerItemView target;

  @UiThread
  public OnBoardingPagerItemView_ViewBinding(OnBoardingPagerItemView target) {
    this(target, target);
  }

  @UiThread
  public OnBoardingPagerItemView_ViewBinding(OnBoardingPagerItemView target, View source) {
    this.target = target;

    target.desc = Utils.findRequiredViewAsType(source, R.id.on_boarding_desc, "field 'desc'", TextView.class);
    target.imageContainer = Utils.findRequiredViewAsType(source, R.id.on_boarding_image_container, "field 'imageContainer'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OnBoardingPagerItemView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.desc = null;
    target.imageContainer = null;
  }
}
