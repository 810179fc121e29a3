package com.weltatix.jike.business.chat.domain;

import android.text.TextUtils;

import com.weltatix.jike.business.chat.contract.ChatContract.ChatPresenter;
import com.weltatix.jike.business.chat.contract.ChatContract.ChatView;
import com.weltatix.jike.data.neo.server.meta.User;
import com.weltatix.jike.data.neo.server.meta.chat.Conversation;
import com.weltatix.jike.data.neo.server.meta.chat.message.ChatMessage;
import com.weltatix.jike.data.neo.server.meta.chat.message.ImageChatMessage;
import com.weltatix.jike.data.neo.server.response.chat.ChatMessageListResponse;
import com.weltatix.jike.model.api.ChatApi;
import com.weltatix.jike.model.api.RxUpload;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * Written from its caller (business/chat/ui ChatActivity): the chat with one recipient, over
 * model.api ChatApi. The conversation and its latest messages load when the screen first starts;
 * a message shows at once, is sent (a picture uploaded first), and shows again as the server kept
 * it, or as failed.
 */
public class DefaultChatPresenter implements ChatPresenter {
    private final User recipient;
    private final CompositeDisposable disposables = new CompositeDisposable();
    private ChatView view;
    private boolean loaded;

    public DefaultChatPresenter(User recipient) {
        this.recipient = recipient;
    }

    @Override
    public void attachView(ChatView view) {
        this.view = view;
    }

    @Override
    public void start() {
        if (loaded) {
            return;
        }
        loaded = true;
        disposables.add(ChatApi.listConversations(null).subscribe(response -> {
            for (Conversation c : response.data) {
                if (c.user != null && TextUtils.equals(c.user.username, recipient.username)) {
                    view.onConversationLoaded(c);
                    break;
                }
            }
        }, t -> {
        }));
        disposables.add(loadMessages(null).subscribe(response -> {
            view.showMessages(response.data, response.loadMoreKey());
            if (response.loadMoreKey() == null) {
                view.onLoadFinished();
            }
        }, t -> view.onLoadFinished()));
    }

    /** Nothing runs only while the screen shows: what was asked for still arrives. */
    @Override
    public void stop() {
    }

    @Override
    public void destroy() {
        disposables.dispose();
    }

    @Override
    public Observable<ChatMessageListResponse> loadMessages(Object loadMoreKey) {
        return ChatApi.listMessages(recipient.username, loadMoreKey);
    }

    @Override
    public void sendMessage(ChatMessage message) {
        view.addMessage(message);
        Observable<ChatMessage> ready;
        if (message instanceof ImageChatMessage) {
            // The picture goes up first; the message names it by the key it was stored under.
            ready = RxUpload.INSTANCE.uploadImage(new File(((ImageChatMessage) message).localPic.picUrl)).map(key -> {
                Map<String, Object> payload = new HashMap<>();
                payload.put("pictureKey", key);
                message.payload = payload;
                return message;
            });
        } else {
            ready = Observable.just(message);
        }
        disposables.add(ready.flatMap(m -> ChatApi.sendMessage(recipient.username, m)).subscribe(sent -> {
            message.id = sent.id;
            message.conversationId = sent.conversationId;
            message.createdAt = sent.createdAt;
            message.payload = sent.payload;
            message.description = sent.description;
            message.status = ChatMessage.STATUS_SUCCESS;
            view.updateMessage(message);
        }, t -> {
            message.status = ChatMessage.STATUS_ERROR;
            view.updateMessage(message);
        }));
    }
}
