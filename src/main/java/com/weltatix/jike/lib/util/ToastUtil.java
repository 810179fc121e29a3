/*
 * Shows a string resource as a toast, looking the text up through the application context.
 */
package com.weltatix.jike.lib.util;

import app.toast.ToastAlert;
import app.util.AppContext;

/**
 * Toasts of the older code.
 */
public final class ToastUtil {

    private ToastUtil() {
    }

    public static void show(int resId) {
        ToastAlert.show(AppContext.getApp().getString(resId));
    }
}
