package com.weltatix.jike.business.chat.domain;

import android.text.TextUtils;

import app.util.Timestamp;

import com.weltatix.jike.data.neo.server.meta.chat.Conversation;
import com.weltatix.jike.data.neo.server.meta.chat.ConversationInfo;

import java.util.List;
import java.util.Objects;

/**
 * Written from its callers (no version holds it; the chat screen names it ConversationUtil, without s): checks and
 * texts of a conversation list's rows and of a chat's conversation.
 */
public final class ConversationUtils {

    private ConversationUtils() {
    }

    /** Whether the conversation is of the given type ("chat", "poke"). */
    public static boolean isType(Conversation conversation, String type) {
        return conversation != null && TextUtils.equals(conversation.type, type);
    }

    /** Whether the list holds a conversation of the same id. */
    public static boolean containsConversation(Conversation conversation, List<Conversation> conversations) {
        for (Conversation c : conversations) {
            if (TextUtils.equals(c.id, conversation.id)) {
                return true;
            }
        }
        return false;
    }

    /** Whether the conversation is of the type and has unread messages (their count is shown). */
    public static boolean isUnread(Conversation conversation, String type) {
        return TextUtils.equals(conversation.type, type) && conversation.hasNewMessage();
    }

    public static String formatDatetime(Timestamp time) {
        return time.formatDateTime();
    }

    /** Whether the other account of the conversation is in the status ("poke", "chat"; its statusMap names it by username). */
    public static boolean hasStatus(Conversation conversation, String status) {
        return conversation.user != null && TextUtils.equals(conversation.statusMap.get(conversation.user.username), status);
    }

    /** Whether the conversation's statuses are those the server gives. */
    public static boolean isStatusSynced(Conversation conversation, ConversationInfo info) {
        return Objects.equals(conversation.statusMap, info.statusMap);
    }

    /** Whether the other account poked: the conversation opens on the hey panel. */
    public static boolean isPokeConversation(Conversation conversation) {
        return hasStatus(conversation, Conversation.STATUS_POKE);
    }
}
