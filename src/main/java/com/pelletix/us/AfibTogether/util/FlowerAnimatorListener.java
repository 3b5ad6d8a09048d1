/*
 * Base listener that turns a ValueAnimator's fraction into a value between 0 and range, which
 * subclasses read through getAnimatedValue. While the animation runs, the value only grows. After
 * setCanceled(true), the animation finishes its current cycle, then runs one more cycle in which
 * the value only shrinks, and cancels itself at the following repeat.
 */
package com.pelletix.us.AfibTogether.util;

import android.animation.Animator;
import android.animation.ValueAnimator;

public abstract class FlowerAnimatorListener implements Animator.AnimatorListener, ValueAnimator.AnimatorUpdateListener {
    private final float range;

    private float animatedValue;
    private boolean canceled;
    private boolean repeated;

    protected FlowerAnimatorListener(float range) {
        this.range = range;
    }

    protected float getAnimatedValue() {
        return animatedValue;
    }

    public void onAnimationStart(Animator animation) {
    }

    public void onAnimationEnd(Animator animation) {
    }

    public void onAnimationCancel(Animator animation) {
    }

    public void onAnimationRepeat(Animator animation) {
        if (canceled && repeated) {
            animation.cancel();
        } else if (canceled) {
            repeated = true;
        }
    }

    public void onAnimationUpdate(ValueAnimator animation) {
        if (canceled && repeated) {
            // With range 10, a fraction of 0.3 gives 7. That value is taken only if it is below
            // the current value and above zero, so in this phase the value never rises and never
            // reaches 0.
            float nextAnimatedValue = range - animation.getAnimatedFraction() * range;
            if (animatedValue > nextAnimatedValue && nextAnimatedValue > 0) {
                animatedValue = nextAnimatedValue;
            }
        } else {
            // With range 10, a fraction of 0.3 gives 3. It is kept only if larger than the current
            // value, so the value never drops when a new cycle restarts the fraction at 0.
            float nextAnimatedValue = animation.getAnimatedFraction() * range;
            if (animatedValue < nextAnimatedValue) {
                animatedValue = nextAnimatedValue;
            }
        }
    }

    public void setCanceled(boolean canceled) {
        this.canceled = canceled;
    }
}
