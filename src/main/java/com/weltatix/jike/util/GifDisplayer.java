package com.weltatix.jike.util;

import android.widget.ImageView;

import pl.droidsonroids.gif.GifDrawable;

/**
 * Written for this project from its caller (the older daily screen's footer): an animated GIF
 * shown in a view, not set again while the view already shows the GIF of that resource.
 */
public final class GifDisplayer {
    private GifDisplayer() {
    }

    public static void display(ImageView view, GifDrawable drawable, int resId) {
        if (Integer.valueOf(resId).equals(view.getTag())) {
            return;
        }
        view.setTag(resId);
        view.setImageDrawable(drawable);
    }
}
