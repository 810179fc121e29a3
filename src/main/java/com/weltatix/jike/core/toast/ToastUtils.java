package com.weltatix.jike.core.toast;

import androidx.annotation.StringRes;

/** The older code's toast helper: shows through the built ToastUtil (the app's ToastAlert). */
public class ToastUtils {

    public static void show(String text) {
        ToastUtil.show(text);
    }

    public static void show(@StringRes int resId) {
        ToastUtil.show(resId);
    }
}
