/*
 * Holds the count of unread notifications as client-side data.
 */
package com.weltatix.jike.data.neo.server.meta.type.notification;

import android.support.annotation.Keep;

import com.weltatix.jike.data.neo.client.ClientData;

@Keep
public class NotificationUnreadStats extends ClientData {
    public int unreadCount;

    /**
     * Gives a stats object with unreadCount set to 0, which callers can use in place of missing
     * data.
     */
    public static NotificationUnreadStats empty() {
        NotificationUnreadStats result = new NotificationUnreadStats();
        result.unreadCount = 0;
        return result;
    }
}
