package com.weltatix.jike.widget.effect;

import android.view.View;

/**
 * Written from its callers (no version holds it): puts a touch effect on a view.
 */
public final class ViewEffects {

    private ViewEffects() {
    }

    public static void apply(View view, SpaceItemDecoration effect) {
        effect.applyTo(view);
    }
}
