package com.weltatix.jike.util;

import android.graphics.Rect;
import android.view.TouchDelegate;
import android.view.View;

/**
 * Written for this project from its caller (the older comment rows): lets a small icon take the
 * touches of the larger area around it.
 */
public final class IconLoader {

    private IconLoader() {
    }

    public static void expandTouchArea(View area, View icon) {
        area.post(() -> {
            Rect bounds = new Rect();
            area.getHitRect(bounds);
            if (area.getParent() instanceof View) {
                ((View) area.getParent()).setTouchDelegate(new TouchDelegate(bounds, icon));
            }
        });
    }
}
