package com.weltatix.jike.helper;

import android.app.Activity;
import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import com.weltatix.jike.R;

import app.core.JikeRouter;
import app.util.AndroidUtil;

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

    /**
     * A push asked for while the system blocks the app's notifications: offers the system's
     * notification settings.
     */
    public static void checkPushSetting(Context context) {
        if (AndroidUtil.areNotificationsEnabled()) {
            return;
        }
        new AlertDialog.Builder(context)
                .setMessage(R.string.push_setting_disabled)
                .setPositiveButton(R.string.confirm, (dialog, which) -> JikeRouter.INSTANCE.openNotificationSettings(context))
                .setNegativeButton(R.string.cancel, null)
                .show();
    }
}
