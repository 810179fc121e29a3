package com.weltatix.jike.core.collection;

import com.weltatix.jike.data.neo.server.meta.chat.message.ChatMessage;

import java.util.ArrayList;

/**
 * Written from its caller (no version holds it; business/chat/domain ConversationDetailPresenter, which gathers a
 * conversation's messages in it, newest first, to show and store them).
 */
public class ChatMessageList<T extends ChatMessage> extends ArrayList<T> {
}
