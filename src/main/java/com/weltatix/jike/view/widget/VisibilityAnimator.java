package com.weltatix.jike.view.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.view.View;

/**
 * Written for this project from its caller (VideoController): fades a view in from where its alpha stands, or out
 * and then gone; the running animator is returned so that the caller can cancel it.
 */
final class VisibilityAnimator {

    private static final long DURATION = 200;

    private VisibilityAnimator() {
    }

    static ObjectAnimator show(View view) {
        view.setVisibility(View.VISIBLE);
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, View.ALPHA, view.getAlpha(), 1f).setDuration(DURATION);
        animator.start();
        return animator;
    }

    static ObjectAnimator hide(View view) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, View.ALPHA, view.getAlpha(), 0f).setDuration(DURATION);
        animator.addListener(new AnimatorListenerAdapter() {
            private boolean cancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // A hide cut short by a show leaves the view shown.
                if (!cancelled) {
                    view.setVisibility(View.GONE);
                }
            }
        });
        animator.start();
        return animator;
    }
}
