package com.weltatix.jike.business.chat.domain;

import android.text.TextUtils;

import com.weltatix.jike.data.neo.server.meta.chat.Conversation;

/** Written from its caller (business/chat/ui ChatActivity). */
public final class ConversationUtil {

    private ConversationUtil() {
    }

    /** Whether the conversation is of the given type ("chat", "poke"). */
    public static boolean isType(Conversation conversation, String type) {
        return conversation != null && TextUtils.equals(conversation.type, type);
    }
}
