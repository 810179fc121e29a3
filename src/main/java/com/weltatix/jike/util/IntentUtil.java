package com.weltatix.jike.util;

import android.content.Intent;

import com.weltatix.jike.data.category.CategoryBean;

/**
 * Written for this project from its callers (the older category screens): what an intent hands a
 * screen.
 */
public final class IntentUtil {

    private IntentUtil() {
    }

    /** The category that a category's topic list opens for (the "category" extra). */
    public static CategoryBean getCategory(Intent intent) {
        return intent.getParcelableExtra("category");
    }
}
