package com.weltatix.jike.view.widget;

import android.animation.ObjectAnimator;
import android.view.View;

import app.view.animation.ViewAnimations;

/**
 * Written for this project from its caller (VideoController): fades a view in, or out and then gone, through the
 * built ViewAnimations; the running animator is returned so that the caller can cancel it.
 */
final class VisibilityAnimator {

    private static final int DURATION = 200;

    private VisibilityAnimator() {
    }

    static ObjectAnimator show(View view) {
        return ViewAnimations.fadeIn(view, DURATION);
    }

    static ObjectAnimator hide(View view) {
        return ViewAnimations.fadeOut(view, DURATION);
    }
}
