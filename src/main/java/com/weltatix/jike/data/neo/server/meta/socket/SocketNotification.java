/*
 * A socket payload carrying one number, the unread count.
 */
package com.weltatix.jike.data.neo.server.meta.socket;

import android.support.annotation.Keep;

@Keep
public class SocketNotification {

    public int unreadCount;
}
