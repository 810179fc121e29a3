package com.weltatix.jike.business.chat.contract;

import android.content.Context;

import com.weltatix.jike.data.neo.server.meta.chat.Conversation;
import com.weltatix.jike.data.neo.server.meta.chat.message.ChatMessage;
import com.weltatix.jike.data.neo.server.response.chat.ChatMessageListResponse;

import io.reactivex.Observable;

import java.util.List;

/**
 * Written from its caller (business/chat/ui ChatActivity, the one-to-one chat): the chat screen and
 * what drives it.
 */
public interface ChatContract {

    /** Loads and sends the messages of the chat with one recipient. */
    interface ChatPresenter {
        void attachView(ChatView view);

        /** The screen is shown: the first time, the conversation and its latest messages load. */
        void start();

        void stop();

        void destroy();

        /** A page of the conversation's messages, newest first, from loadMoreKey on (null: the latest). */
        Observable<ChatMessageListResponse> loadMessages(Object loadMoreKey);

        /** Shows the message at once and sends it; it shows again as sent (or failed). */
        void sendMessage(ChatMessage message);
    }

    interface ChatView {
        void addMessage(ChatMessage message);

        void updateMessage(ChatMessage message);

        /** The latest page of messages, and the key of the page before it (null: none). */
        void showMessages(List<ChatMessage> datum, Object loadMoreKey);

        /** No older messages are left to load. */
        void onLoadFinished();

        void onConversationLoaded(Conversation conversation);

        Context getContext();
    }
}
