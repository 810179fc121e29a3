package com.weltatix.jike.lib.ui;

import android.view.View;

import com.google.android.material.snackbar.Snackbar;

/**
 * Written for this project from its callers (view/holder/message): a bar under the view's screen
 * with a text and an action (e.g. "got it") that runs the listener.
 */
public final class SnackbarUtils {

    private SnackbarUtils() {
    }

    /** A short tip. */
    public static void showTip(View anchor, String text, String action, View.OnClickListener listener) {
        Snackbar.make(anchor, text, Snackbar.LENGTH_LONG).setAction(action, listener).show();
    }

    /** A notice that stays until its action is tapped. */
    public static void showNotice(View anchor, String text, String action, View.OnClickListener listener) {
        Snackbar.make(anchor, text, Snackbar.LENGTH_INDEFINITE).setAction(action, listener).show();
    }
}
