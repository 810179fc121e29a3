package com.weltatix.jike.view.widget;

import android.view.View;

/**
 * Written for this project from its caller (the older category pager): changes an icon with a fade, the change
 * made while the icon is hidden.
 */
public final class IconSwitcher {

    private static final long HALF_DURATION = 150;

    private IconSwitcher() {
    }

    /** Fades the icon out, runs change, and fades the icon back in. */
    public static void switchIcon(View icon, Runnable change) {
        icon.animate().cancel();
        icon.animate().alpha(0f).setDuration(HALF_DURATION).withEndAction(() -> {
            change.run();
            icon.animate().alpha(1f).setDuration(HALF_DURATION).start();
        }).start();
    }
}
