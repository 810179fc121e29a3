/*
 * Routes notification-deleted broadcasts by their int extra "id" to either the push or the IM
 * handler.
 */
package com.weltatix.jike.business.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

// 根据被删除的notification的id，分别交给push或IM的处理
public class NotificationDeleteReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        int type = intent.getIntExtra("id", 0);
        // A missing extra reads as 0 and, like any value besides these two, is ignored.
        if (201 == type) {
            PushHandler.onPushNotificationDeleted();
        } else if (202 == type) {
            PushHandler.onImNotificationDeleted();
        }
    }
}
