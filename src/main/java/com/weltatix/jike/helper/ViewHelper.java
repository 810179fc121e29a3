package com.weltatix.jike.helper;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.util.StatusBarUtils;

/** View placement helpers that the older screens call. */
public final class ViewHelper {

    private ViewHelper() {
    }

    /** Places a page's container below the status bar and the action bar. */
    public static void adjustContainer(View container) {
        StatusBarUtils.applyTopMargin(container);
    }

    /**
     * Lets a screen's views go as it ends: each picture drops its image, and the views leave the container. A screen
     * that refused its intent ends without a layout: it has no container to release.
     */
    public static void releaseViews(ViewGroup container) {
        if (container == null) return;
        for (int i = 0; i < container.getChildCount(); i++) {
            View child = container.getChildAt(i);
            if (child instanceof ImageView) {
                ((ImageView) child).setImageDrawable(null);
            } else if (child instanceof ViewGroup) {
                releaseViews((ViewGroup) child);
            }
        }
        container.removeAllViews();
    }
}
