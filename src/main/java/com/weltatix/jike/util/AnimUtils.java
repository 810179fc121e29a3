package com.weltatix.jike.util;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.view.View;

/**
 * Written for this project from its caller (the older welcome screen's splash): fades the view in
 * over the given time, telling the listener when it ends; a row's view drawing the eye (the older
 * message row).
 */
public final class AnimUtils {

    private AnimUtils() {
    }

    public static void animate(View view, long duration, Animator.AnimatorListener listener) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "alpha", 0f, 1f).setDuration(duration);
        animator.addListener(listener);
        animator.start();
    }

    /** Draws the eye to a row's view: it grows by a fifth and back, twice. */
    public static void playLocateAnim(View view) {
        ObjectAnimator.ofPropertyValuesHolder(view,
                PropertyValuesHolder.ofFloat("scaleX", 1f, 1.2f, 1f, 1.2f, 1f),
                PropertyValuesHolder.ofFloat("scaleY", 1f, 1.2f, 1f, 1.2f, 1f))
                .setDuration(800)
                .start();
    }
}
