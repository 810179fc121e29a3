package com.weltatix.jike.business.chat.mvp;

import androidx.lifecycle.LifecycleOwner;

import com.weltatix.jike.data.neo.server.meta.User;
import com.weltatix.jike.data.neo.server.meta.chat.message.ChatMessage;
import com.weltatix.jike.data.server.meta.chat.message.ChatMessageOpenable;
import com.weltatix.jike.data.neo.server.response.chat.ChatMessageListResponse;

import io.reactivex.Observable;

import java.util.List;

/**
 * Written from its callers (no version holds it; business/chat/domain ConversationDetailPresenter names it here,
 * business/chat/ui ConversationDetailFragment as business.chat.contract.detail): the conversation detail screen and
 * what drives it.
 */
public interface ConversationDetailContract {

    interface ConversationDetailView {
        void onUserLoaded(User user);

        void onUserLoadFailed();

        /** Shows the hey panel (a poke conversation) in place of the input, or the input again. */
        void switchHeyPanel(boolean show);

        /** Messages to show, newest first, and the key of the page before them (null: none). */
        void onMessagesLoaded(List<ChatMessage> messages, Object loadMoreKey);

        /** No older messages are left to load. */
        void onLoadFinished();

        void addMessage(ChatMessage message);

        void updateMessage(ChatMessage message);

        void openMessage(ChatMessageOpenable message);
    }

    interface ConversationPresenter {
        void attachView(ConversationDetailView view);

        void detachView();

        /** The conversation with {@code sampleUser} (null: the user of {@code username}, fetched first). */
        void loadUser(LifecycleOwner lifecycleOwner, User sampleUser, String username);

        void sendMessage(ChatMessage message);

        /** A page of the conversation's messages, newest first, from loadMoreKey on (null: the latest). */
        Observable<ChatMessageListResponse> loadMessages(Object loadMoreKey);

        void saveDraft(String draft);

        String getDraft();
    }
}
