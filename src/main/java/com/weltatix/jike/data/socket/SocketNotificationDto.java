/*
 * Socket payload carrying a single unread notification count.
 */
package com.weltatix.jike.data.socket;

public class SocketNotificationDto {
    public int unreadCount;
}
