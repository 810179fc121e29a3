package com.weltatix.jike.business.chat.domain;

/**
 * Written from its callers (no version holds it): the states of the chat connection that ConnectionEvent carries.
 */
public final class ChatConnection {

    public enum ConnectionState {
        CONNECTING, RECONNECTING, CONNECTED, DISCONNECTED
    }

    private ChatConnection() {
    }
}
