/*
 * Carries a single unread count, which is zero unless set.
 */
package com.weltatix.jike.data.server.meta.socket;

import android.support.annotation.Keep;

@Keep
public class SocketNotification {
    public int unreadCount;
}
