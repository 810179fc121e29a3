package com.weltatix.jike.ui.page;

import android.text.TextUtils;

import com.weltatix.jike.model.api.Analytics;

/**
 * Page tracking helpers of the older screens.
 */
public final class PageUtils {

    private PageUtils() {
    }

    /**
     * A page is tracked when the analytics knows a name for it.
     */
    public static boolean isPageTrackingEnabled(Object page) {
        return !TextUtils.isEmpty(Analytics.getPageName(page));
    }
}
