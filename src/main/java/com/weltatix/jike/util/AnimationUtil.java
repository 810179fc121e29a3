package com.weltatix.jike.util;

import android.graphics.drawable.AnimationDrawable;

/**
 * Frame animation helpers (written from PullBezierView, its caller).
 */
public final class AnimationUtil {

    private AnimationUtil() {
    }

    /** How long one run of the frame animation lasts: its frames' durations added up. */
    public static long getDuration(AnimationDrawable animation) {
        long duration = 0;
        for (int i = 0; i < animation.getNumberOfFrames(); i++) {
            duration += animation.getDuration(i);
        }
        return duration;
    }
}
