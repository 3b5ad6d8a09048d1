package com.pelletix.us.AfibTogether.util;

import android.animation.Animator;

/**
 * Animator.AnimatorListener whose methods do nothing, so subclasses override only the ones they
 * need.
 */
public class SimpleAnimatorListener implements Animator.AnimatorListener {

    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
