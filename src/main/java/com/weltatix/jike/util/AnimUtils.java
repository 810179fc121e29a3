package com.weltatix.jike.util;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;

/**
 * Written for this project from its caller (the older welcome screen's splash): fades the view in
 * over the given time, telling the listener when it ends.
 */
public final class AnimUtils {

    private AnimUtils() {
    }

    public static void animate(View view, long duration, Animator.AnimatorListener listener) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "alpha", 0f, 1f).setDuration(duration);
        animator.addListener(listener);
        animator.start();
    }
}
