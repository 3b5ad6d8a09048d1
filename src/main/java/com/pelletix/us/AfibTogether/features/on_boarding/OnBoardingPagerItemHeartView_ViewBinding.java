/*
 * Adds the heart field to the shared page binding. The super constructor binds desc and
 * imageContainer first, then heart is looked up in the same source view, which defaults to the
 * page itself. unbind nulls heart before the base clears its own fields.
 */
package com.pelletix.us.AfibTogether.features.on_boarding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.pelletix.us.AfibTogether.R;

public class OnBoardingPagerItemHeartView_ViewBinding extends OnBoardingPagerItemView_ViewBinding {
  private OnBoardingPagerItemHeartView target;

  @UiThread
  public OnBoardingPagerItemHeartView_ViewBinding(OnBoardingPagerItemHeartView target) {
    this(target, target);
  }

  @UiThread
  public OnBoardingPagerItemHeartView_ViewBinding(OnBoardingPagerItemHeartView target,
      View source) {
    super(target, source);

    this.target = target;

    target.heart = Utils.findRequiredViewAsType(source, R.id.on_boarding_heart, "field 'heart'", ImageView.class);
  }

  @Override
  public void unbind() {
    OnBoardingPagerItemHeartView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.heart = null;

    super.unbind();
  }
}
