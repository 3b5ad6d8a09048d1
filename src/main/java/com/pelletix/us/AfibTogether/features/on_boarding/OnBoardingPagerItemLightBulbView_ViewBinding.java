/*
 * Binds iv_stoke_icon after the base page binding has filled desc and imageContainer from the same
 * source view, which is the page itself when the one-argument constructor is used. unbind clears
 * that field, then calls the base unbind; a repeat call throws IllegalStateException.
 */
package com.pelletix.us.AfibTogether.features.on_boarding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.pelletix.us.AfibTogether.R;

public class OnBoardingPagerItemLightBulbView_ViewBinding extends OnBoardingPagerItemView_ViewBinding {
  private OnBoardingPagerItemLightBulbView target;

  @UiThread
  public OnBoardingPagerItemLightBulbView_ViewBinding(OnBoardingPagerItemLightBulbView target) {
    this(target, target);
  }

  @UiThread
  public OnBoardingPagerItemLightBulbView_ViewBinding(OnBoardingPagerItemLightBulbView target,
      View source) {
    super(target, source);

    this.target = target;

    target.iv_stoke_icon = Utils.findRequiredViewAsType(source, R.id.on_boarding_stroke_risk, "field 'iv_stoke_icon'", ImageView.class);
  }

  @Override
  public void unbind() {
    OnBoardingPagerItemLightBulbView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_stoke_icon = null;

    super.unbind();
  }
}
