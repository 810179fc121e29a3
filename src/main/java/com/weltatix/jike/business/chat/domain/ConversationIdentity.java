package com.weltatix.jike.business.chat.domain;

import android.text.TextUtils;

/**
 * Written from its caller (no version holds it; ConversationDetailPresenter): how the chat requests name a
 * conversation, by its id once the server gave one, else by the username of the other account.
 */
public class ConversationIdentity {
    public String conversationId;
    public final String username;

    private ConversationIdentity(String conversationId, String username) {
        this.conversationId = conversationId;
        this.username = username;
    }

    public static ConversationIdentity forUsername(String username) {
        return new ConversationIdentity(null, username);
    }

    public static ConversationIdentity forId(String conversationId) {
        return new ConversationIdentity(conversationId, null);
    }

    public boolean hasConversationId() {
        return !TextUtils.isEmpty(conversationId);
    }
}
