/*
 * Carries a list of chat messages together with a count and a string named latest.
 */
package com.weltatix.jike.model.response;

import com.weltatix.jike.data.neo.server.meta.chat.message.ChatMessage;

import java.util.List;

public class ChatHistoryResponse {
    public int count;
    public String latest;
    public List<ChatMessage> messages;
}
