package com.weltatix.jike.helper;

import android.view.View;

import app.util.StatusBarUtils;

/** View placement helpers that the older screens call. */
public final class ViewHelper {

    private ViewHelper() {
    }

    /** Places a page's container below the status bar and the action bar. */
    public static void adjustContainer(View container) {
        StatusBarUtils.applyTopMargin(container);
    }
}
