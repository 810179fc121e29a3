package com.weltatix.jike.business.push;

import com.weltatix.jike.util.NotificationHelper;

/**
 * Written for this project from its caller (the older daily screen clears the app's notifications
 * when it shows).
 */
public final class PushManager {
    private PushManager() {
    }

    public static void clearNotifications() {
        NotificationHelper.cancelNotification(-1);
    }
}
