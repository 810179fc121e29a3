/*
 * Handles an incoming broadcast. While no user is set, the intent is stored with AppContextHolder
 * as pending. Otherwise a NIGHT_MODE_CLOSE action turns night mode off, but only when the
 * preinstall_agree preference is true.
 */
package com.weltatix.jike.business.nightmode;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.weltatix.jike.core.AppContextHolder;

public class AlarmReceiver extends BroadcastReceiver {

    private static final String NIGHT_MODE_CLOSE = "com.weltatix.jike.action.NIGHT_MODE_CLOSE";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (AppContextHolder.getUser() == null) {
            AppContextHolder.setPendingIntent(intent);
        } else {
            // The preference defaults to false when unset, so night mode stays unchanged until
            // that flag has been stored as true.
            if (AppContextHolder.getPreferences().get("preinstall_agree", Boolean.valueOf(false)).booleanValue()
                    && NIGHT_MODE_CLOSE.equals(intent.getAction())) {
                NightModeManager.getInstance(context).setNightMode(false, context);
            }
        }
    }
}
