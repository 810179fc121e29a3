/*
 * Pairs a conversation id with a map of status strings and has no behavior of its own.
 */
package com.weltatix.jike.data.neo.server.meta.chat;

import android.support.annotation.Keep;

import java.util.Map;

@Keep
public class ConversationInfo {
    public String conversationId;
    public Map<String, String> statusMap;
}
