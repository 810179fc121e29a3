/*
 * Turns notification action broadcasts into notification housekeeping. Every non-empty action is
 * recorded with ActionTracker. The delete action then cancels or clears notifications depending on
 * the notificationId extra, and push dismiss dismisses that id. Message collect hands messageId
 * and id to PushNotificationHelper.collectMessage, and upgrade opens the file at
 * UpgradeService.getApkPath(). Nothing runs, not even tracking, when the action is empty or
 * AppConfig.context is null.
 */
package com.weltatix.jike.business.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.weltatix.jike.business.upgrade.UpgradeService;
import com.weltatix.jike.core.AppConfig;
import com.weltatix.jike.core.log.ActionTracker;
import com.weltatix.jike.global.Navigator;

import java.io.File;

public class NotificationReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(final Context context, Intent intent) {

        String action = intent.getAction();

        if (TextUtils.isEmpty(action) || AppConfig.context == null) {
            return;
        }

        ActionTracker.track(action);

        // A missing notificationId reads as 0, which matches neither delete branch, so such a
        // delete does nothing after tracking.
        int id = intent.getIntExtra("notificationId", 0);
        if ("com.weltatix.jike.action.NOTIFICATION_DELETE".equals(action)) {
            if (3200 == id) {
                PushNotificationHelper.cancelNotification(context, id);
            } else if (3001 == id) {
                PushNotificationHelper.clearAllNotifications(context);
            }
        } else if ("com.weltatix.jike.action.PUSH_DISMISS".equals(action)) {
            PushNotificationHelper.dismissNotification(context, id);
        } else if ("com.weltatix.jike.action.MESSAGE_COLLECT".equals(action)) {
            Bundle b = intent.getExtras();
            if (b != null) {
                PushNotificationHelper.collectMessage(context, intent.getStringExtra("messageId"), id);
            }
        } else if ("com.weltatix.jike.action.UPGRADE".equals(action)) {
            Navigator.openFile(context, new File(UpgradeService.getApkPath()));
        } else if ("com.weltatix.jike.action.UPGRADE_IGNORE".equals(action)) {
            //do nothing
        }
    }


}
