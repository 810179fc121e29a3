/*
 * Socket notification payload that carries only the unread count.
 */
package com.weltatix.jike.data.socket;

import com.weltatix.jike.data.JsonType;

/**
 * socket 通知对应的 Bean
 */
@JsonType
public class SocketNotificationBean {
    public int unreadCount;
}
