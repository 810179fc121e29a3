package com.weltatix.jike.business.chat.domain;

import com.weltatix.jike.data.neo.server.meta.chat.Conversation;

/**
 * Written from its callers (no version holds it): the states of the chat connection that ConnectionEvent carries;
 * the conversation open on screen (ConversationDetailPresenter sets it while its screen shows one, null after).
 */
public final class ChatConnection {
    private static final ChatConnection INSTANCE = new ChatConnection();

    private Conversation activeConversation;

    public enum ConnectionState {
        CONNECTING, RECONNECTING, CONNECTED, DISCONNECTED
    }

    private ChatConnection() {
    }

    public static ChatConnection getInstance() {
        return INSTANCE;
    }

    public synchronized void setActiveConversation(Conversation conversation) {
        activeConversation = conversation;
    }
}
