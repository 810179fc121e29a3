package com.weltatix.jike.global;

import android.app.Activity;

import androidx.appcompat.widget.Toolbar;

import app.util.ContextUtils;

/**
 * Navigation helpers of the older screens.
 */
public final class Navigator {

    private Navigator() {
    }

    /**
     * The toolbar's navigation button goes back from the screen that shows the toolbar.
     */
    public static void setupNavigation(Toolbar toolbar) {
        toolbar.setNavigationOnClickListener(v -> {
            Activity activity = ContextUtils.getActivity(v.getContext());
            if (activity != null) {
                activity.onBackPressed();
            }
        });
    }
}
