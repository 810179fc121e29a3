package com.weltatix.jike.business.chat.domain;

import app.util.AndroidUtil;

import com.weltatix.jike.data.neo.server.meta.chat.Conversation;

/**
 * Written from its callers (no version holds it): the chat's debug features, on in a debuggable build: the debug
 * line of each conversation row and the connection state strip above the conversation list.
 */
public final class ChatFeatures {

    private ChatFeatures() {
    }

    public static boolean isDebugEnabled() {
        return AndroidUtil.isDebuggable();
    }

    public static boolean isGoldenEarth() {
        return AndroidUtil.isDebuggable();
    }

    /** The conversation's id, type, unread count and status map, as its row's debug line. */
    public static String debugInfo(Conversation conversation) {
        return "id=" + conversation.id + " type=" + conversation.type + " unread=" + conversation.unreadCount
                + " status=" + conversation.statusMap;
    }
}
