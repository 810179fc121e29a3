package com.weltatix.jike.view.widget;

import android.graphics.Rect;
import android.view.View;
import android.widget.TextView;

import rx.functions.Action0;

/**
 * A text badge that PullBezierView lets the user drag off (written from PullBezierView, its one
 * caller): the badge's look and where its centre lies in the bezier view, taken when it is added.
 */
class BadgeItem {
    final TextView view;
    final Action0 onExplode;
    final float centerX;
    final float centerY;
    final int width;
    final int height;
    /** Half the badge's smaller side: the circle that the dragged badge starts from. */
    final int radius;
    final CharSequence text;
    final float textSize;
    final int gravity;
    final int textColor;

    BadgeItem(TextView view, View container, Action0 onExplode) {
        this.view = view;
        this.onExplode = onExplode;
        int[] at = new int[2];
        int[] origin = new int[2];
        view.getLocationOnScreen(at);
        container.getLocationOnScreen(origin);
        width = view.getWidth();
        height = view.getHeight();
        centerX = at[0] - origin[0] + width / 2f;
        centerY = at[1] - origin[1] + height / 2f;
        radius = Math.min(width, height) / 2;
        text = view.getText();
        textSize = view.getTextSize();
        gravity = view.getGravity();
        textColor = view.getCurrentTextColor();
    }

    /** Whether a point in screen coordinates falls on the badge. */
    boolean contains(int rawX, int rawY) {
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        return new Rect(at[0], at[1], at[0] + view.getWidth(), at[1] + view.getHeight()).contains(rawX, rawY);
    }
}
