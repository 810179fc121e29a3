/*
 * Carries a list of chat messages and a count read from JSON.
 */
package com.weltatix.jike.data.chat;

import com.weltatix.jike.data.JsonType;

import java.util.List;

@JsonType
public class ChatMessageResponse {
    public List<ChatMessageBean> messages;
    public int count;
}
