package com.weltatix.jike.view.widget;

import android.view.View;
import android.view.ViewGroup;

import app.view.animation.ViewAnimations;

/**
 * Written for this project from its callers (the older hobby guide): fades of one view, handed on to
 * ViewAnimations, and the children of a group faded in one after another.
 */
public final class AnimHelper {

    private static final int CHILD_DELAY = 30;

    private AnimHelper() {
    }

    public static void fadeIn(View view) {
        ViewAnimations.fadeIn(view, ViewAnimations.DEFAULT_DURATION, 1f);
    }

    public static void fadeOut(View view) {
        ViewAnimations.fadeOut(view, ViewAnimations.DEFAULT_DURATION, false);
    }

    public static void animateChildren(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            child.setAlpha(0f);
            child.animate().alpha(1f).setStartDelay((long) i * CHILD_DELAY).start();
        }
    }
}
