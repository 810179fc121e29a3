package com.weltatix.jike.business.chat.event;

import com.weltatix.jike.business.chat.domain.ChatConnection;

/**
 * Written from its callers (no version holds it): the chat connection's state changed, as the conversation list
 * (status) and the connection strip (newState) read it. Nothing in the build opens a chat connection that posts it.
 */
public class ConnectionEvent {
    public ChatConnection.ConnectionState status;
    public ChatConnection.ConnectionState newState;
}
