package com.weltatix.jike.lib.helper;

import android.support.annotation.StringRes;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import app.util.AppContext;
import com.weltatix.jike.R;

/**
 * Written for this project from its callers (the older comment holders): toasts, handed on to
 * core.toast.ToastUtils; showText shows its text at the given size in sp.
 */
public final class ToastUtils {

    private ToastUtils() {
    }

    public static void show(@StringRes int resId) {
        com.weltatix.jike.core.toast.ToastUtils.show(resId);
    }

    public static void show(String text) {
        com.weltatix.jike.core.toast.ToastUtils.show(text);
    }

    /** The toast of a tapped view. */
    public static void show(View view, @StringRes int resId) {
        show(resId);
    }

    public static void showLoginRequired() {
        com.weltatix.jike.core.toast.ToastUtils.show(R.string.login_required);
    }

    public static void showText(String text, int textSizeSp) {
        TextView view = new TextView(AppContext.getApp());
        view.setText(text);
        view.setTextSize(textSizeSp);
        view.setGravity(Gravity.CENTER);
        Toast toast = new Toast(AppContext.getApp());
        toast.setView(view);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.show();
    }
}
