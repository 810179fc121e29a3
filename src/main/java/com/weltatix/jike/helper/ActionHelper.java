package com.weltatix.jike.helper;

import android.app.Activity;

import androidx.appcompat.app.AlertDialog;

import com.weltatix.jike.R;

/**
 * Confirmations of the older screens.
 */
public final class ActionHelper {

    private ActionHelper() {
    }

    /**
     * Asks before leaving a screen with unsaved edits: confirming closes the screen, cancelling
     * stays on it.
     */
    public static void showExitConfirm(Activity activity) {
        new AlertDialog.Builder(activity)
                .setMessage(R.string.confirm_abandon)
                .setPositiveButton(R.string.confirm, (dialog, which) -> activity.finish())
                .setNegativeButton(R.string.cancel, null)
                .show();
    }
}
