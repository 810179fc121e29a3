package com.weltatix.jike.business.chat.domain;

import android.app.NotificationManager;
import android.content.Context;

import app.util.AppContext;

/**
 * Written from its callers (no version holds it): a conversation's notification is the one tagged with its id.
 */
public final class NotificationHelper {

    private NotificationHelper() {
    }

    public static void cancelNotification(String conversationId) {
        NotificationManager manager = (NotificationManager) AppContext.get().getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager != null) {
            manager.cancel(conversationId, 0);
        }
    }
}
