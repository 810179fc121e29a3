package com.weltatix.jike.business.chat.domain;

import app.util.AndroidUtil;

import com.weltatix.jike.data.neo.server.meta.chat.Conversation;
import com.weltatix.jike.data.neo.server.meta.chat.message.ChatMessage;

/**
 * Written from its callers (no version holds it): the chat's debug features, on in a debuggable build: the debug
 * line of each conversation row and of each message row, and the connection state strip above the conversation list.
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

    /** The message's row position, ids, type and status, as its row's debug line. */
    public static String debugInfo(ChatMessage message, int position) {
        return "position=" + position + " id=" + message.id + " localId=" + message.localId + " type=" + message.type
                + " status=" + message.status;
    }
}
