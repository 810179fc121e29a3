package com.weltatix.jike.c;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

/**
 * Written for this project from its caller (the older topic history's subscribe button): a
 * tapped view's press, a view growing to a height or shrinking away, a view fading in or out.
 */
public final class ViewAnimUtils {

    private ViewAnimUtils() {
    }

    /** The view shrinks a little and comes back. */
    public static void animateClick(View view) {
        view.animate().scaleX(0.9f).scaleY(0.9f).setDuration(100)
                .withEndAction(() -> view.animate().scaleX(1f).scaleY(1f).setDuration(100).start())
                .start();
    }

    /** The view's height goes to size (expand) or to 0 over the given time. */
    public static void animateSize(View view, long duration, boolean expand, int size) {
        ValueAnimator animator = ValueAnimator.ofInt(view.getHeight(), expand ? size : 0).setDuration(duration);
        animator.addUpdateListener(animation -> {
            ViewGroup.LayoutParams params = view.getLayoutParams();
            params.height = (int) animation.getAnimatedValue();
            view.setLayoutParams(params);
        });
        animator.start();
    }

    /** The view fades in (show) or out over the given time. */
    public static void animateFade(View view, long duration, boolean show) {
        view.animate().alpha(show ? 1f : 0f).setDuration(duration).start();
    }
}
