package com.pelletix.us.AfibTogether.features.shared;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Animation;

/**
 * The flag is checked as each bar is built, so changing it later leaves existing bars' drawables
 * as they are; startAnimation checks it on every call.
 */
public class ProgressBar extends android.widget.ProgressBar {
  /**
   * When true, progress bars show no indeterminate drawable and run no animation.
   **/
  public static volatile boolean NO_ANIMATION = false;

  public ProgressBar(Context context) {
    super(context);

    if (NO_ANIMATION) //Do not show
      setIndeterminateDrawable(null);
  }

  public ProgressBar(Context context, AttributeSet attrs) {
    super(context, attrs);

    if (NO_ANIMATION) //Do not show
      setIndeterminateDrawable(null);
  }

  public ProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);

    if (NO_ANIMATION) //Do not show
      setIndeterminateDrawable(null);
  }

  @Override
  public void startAnimation(Animation animation) {
    if (!NO_ANIMATION)
      super.startAnimation(animation);
  }
}
