/*
 * Carries the unread chat message count and whether new pokes exist; renew copies both values from
 * another instance in place, and empty builds one with zero and false.
 */
package com.weltatix.jike.data.neo.server.meta.chat;

import android.support.annotation.Keep;

@Keep
public class ChatUnreadStats {
    public int unreadChatMessagesCount;
    public boolean hasNewPokes;

    public void renew(ChatUnreadStats src) {
        this.unreadChatMessagesCount = src.unreadChatMessagesCount;
        this.hasNewPokes = src.hasNewPokes;
    }

    public static ChatUnreadStats empty() {
        ChatUnreadStats stats = new ChatUnreadStats();
        stats.unreadChatMessagesCount = 0;
        stats.hasNewPokes = false;
        return stats;
    }
}
