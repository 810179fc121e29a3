package com.weltatix.jike.data.server.meta.chat.message;

/**
 * Written from its callers (no version holds it; business/chat/mvp ConversationDetailContract's view and
 * business/chat/ui ConversationDetailFragment, which opens it through util.ChatRouter.openMessage): a chat message
 * that a tap opens, at its url.
 */
public interface ChatMessageOpenable {
    String getUrl();
}
