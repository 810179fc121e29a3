/*
 * Drives a one-to-one chat screen: it resolves the other user, either as given or fetched by
 * username, finds or creates the local Conversation, and picks whether server calls are keyed by
 * username or by conversation id. Lifecycle ON_START and ON_STOP set and clear the started flag,
 * while applyUser sets loaded. onActive syncs status, shows stored messages and refreshes the
 * latest page only when both are true, so whichever of the two finishes last triggers it. Sent and
 * pushed messages are written through ConversationStore, announced with ConversationChangedEvent
 * and pushed into the view. Once a server message arrives, its conversationId replaces the key so
 * later calls use the id.
 */
package com.weltatix.jike.business.chat.domain;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import app.util.MapBuilder;

import com.weltatix.jike.business.chat.event.ChatMessageEvent;
import com.weltatix.jike.business.chat.event.ConversationUpdateEvent;
import com.weltatix.jike.business.chat.event.SendMessageEvent;
import com.weltatix.jike.business.chat.mvp.ConversationDetailContract.ConversationDetailView;
import com.weltatix.jike.business.chat.mvp.ConversationDetailContract.ConversationPresenter;
import com.weltatix.jike.business.chat.mvp.base.BasePresenter;
import com.weltatix.jike.R;
import com.weltatix.jike.core.AppCore;
import com.weltatix.jike.core.collection.ChatMessageList;
import com.weltatix.jike.core.log.Logger;
import com.weltatix.jike.core.toast.ToastUtils;
import com.weltatix.jike.data.neo.server.meta.User;
import com.weltatix.jike.data.neo.server.meta.chat.Conversation;
import com.weltatix.jike.data.neo.server.meta.chat.ConversationInfo;
import com.weltatix.jike.data.neo.server.meta.chat.message.ChatMessage;
import com.weltatix.jike.data.neo.server.meta.chat.message.ImageChatMessage;
import com.weltatix.jike.data.neo.server.response.chat.ChatMessageListResponse;
import com.weltatix.jike.global.EventBusHelper;
import com.weltatix.jike.library.data.domain.ServerResponse;
import com.weltatix.jike.model.api.ChatApi;
import com.weltatix.jike.model.api.RxUpload;
import com.weltatix.jike.model.api.UserApi;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

import org.greenrobot.eventbus.Subscribe;

import java.io.File;
import java.util.Collections;
import java.util.List;

public class ConversationDetailPresenter extends BasePresenter<ConversationDetailView>
        implements LifecycleObserver, ConversationPresenter {

    /**
     * Null until applyUser runs; loaded records that both this and conversationKey have been set.
     */
    private Conversation conversation;
    /**
     * 请求会话相关接口时使用的会话标识
     */
    private ConversationIdentity conversationKey;
    /**
     * loaded becomes true once applyUser has set the conversation and key; started is true between
     * ON_START and ON_STOP; onActive needs both.
     */
    private boolean loaded = false;
    private boolean started = false;

    /**
     * Registers this presenter as a lifecycle observer before resolving the user, so ON_START
     * reaches onActive. A non-null sampleUser is used as is with no network call; otherwise the
     * profile is fetched by username. A failure is logged and reported through onUserLoadFailed,
     * and applyUser is never reached.
     */
    @Override
    public void loadUser(LifecycleOwner lifecycleOwner, User sampleUser, String username) {
        lifecycleOwner.getLifecycle().addObserver(this);

        Observable<User> result;
        if (sampleUser == null) {
            result = UserApi.getProfile(username).map(response -> response.user);
        } else {
            result = Observable.just(sampleUser);
        }
        result.subscribe((Consumer<User>) this::applyUser, (Consumer<Throwable>) t -> {
            Logger.error(t);
            view.onUserLoadFailed();
        });
    }

    /**
     * A stored conversation that is synced is addressed by its id; a new one, created with false,
     * or an unsynced one is addressed by username instead. Setting loaded before the started check
     * lets onActive run at once when the screen is already started; otherwise the later ON_START
     * does it.
     */
    private void applyUser(User user) {
        conversation = ConversationStore.getInstance().findByUser(user);
        if (conversation == null) {
            conversation = ChatMessageFactory.createConversation(user, false);
            conversationKey = ConversationIdentity.forUsername(user.username);
        } else {
            if (!conversation.isSynced()) {
                conversationKey = ConversationIdentity.forUsername(user.username);
            } else {
                conversationKey = ConversationIdentity.forId(conversation.id);
            }
        }
        ChatConnection.getInstance().setActiveConversation(conversation);
        loaded = true;

        if (started) {
            onActive();
        }
        view.onUserLoaded(user);
    }

    /**
     * Copies the message's conversation id into both the request key and the conversation, so
     * later API calls and store writes use it; called for sent, listed and pushed messages alike.
     */
    private void updateConversationId(ChatMessage m) {
        conversationKey.conversationId = m.conversationId;
        conversation.id = m.conversationId;
    }

    /**
     * Updates the conversation's preview text and time from the message, shows it, persists it and
     * broadcasts the change. sendMessage calls this up to three times for one image message: at
     * once, after the upload, and with the final sent or failed result.
     */
    private void applyMessage(ChatMessage m) {
        conversation.description = m.description;
        conversation.updatedAt = m.createdAt;
        view.addMessage(m);
        ConversationStore.getInstance().saveMessage(conversation, m);
        notifyChanged(true);
    }

    /**
     * Persists the conversation and posts ConversationChangedEvent, which this presenter also
     * receives to refresh the poke panel.
     */
    private void notifyChanged(boolean updateTime) {
        ConversationStore.getInstance().updateConversation(conversation);
        EventBusHelper.post(new ConversationChangedEvent(conversation));
    }

    /**
     * The message is shown and stored before any network work; image messages are uploaded first.
     * It is then sent with the current conversationKey, and on success the server copy gets status
     * 2 and is applied in place of the local one. Any error in upload or send is turned into a
     * failed local message by onErrorReturn, so the subscriber never receives an error.
     */
    @Override
    public void sendMessage(ChatMessage message) {
        applyMessage(message);
        Observable<? extends ChatMessage> result;
        if (message instanceof ImageChatMessage) {
            // 图片消息先上传图片，上传完成后再发送
            result = uploadPicture((ImageChatMessage) message).doOnNext((Consumer<ChatMessage>) this::applyMessage);
        } else {
            result = Observable.just(message);
        }
        result.flatMap((Function<ChatMessage, Observable<ChatMessage>>) this::sendToServer)
                .doOnNext((Consumer<ChatMessage>) dbMsg -> {
                    if (message instanceof ImageChatMessage && dbMsg instanceof ImageChatMessage) {
                        // 服务器返回的消息不带本地图片信息，这里补回去
                        ((ImageChatMessage) dbMsg).localPic = ((ImageChatMessage) message).localPic;
                    }
                })
                // 标记为已发送
                .doOnNext((Consumer<ChatMessage>) m -> m.status = 2)
                .onErrorReturn(t -> {
                    // Status 1 marks a failed send; the retry handler for SendMessageEvent resets
                    // it to 0 and sends again.
                    message.status = 1;
                    message.description = "[\u53d1\u9001\u5931\u8d25]";
                    return message;
                })
                .subscribe((Consumer<ChatMessage>) this::applyMessage);
    }

    /**
     * Uploads the file at localPic.picUrl, then stores the returned key in the payload under
     * pictureKey and sets progress to 0.6 before the send step; the same message object is
     * returned.
     */
    private Observable<? extends ChatMessage> uploadPicture(ImageChatMessage message) {
        File file = new File(message.localPic.picUrl);
        return RxUpload.INSTANCE.uploadImage(file)
                .map(pictureKey -> {
                    message.payload = MapBuilder.<String, Object>create().put("pictureKey", pictureKey).toMap();
                    message.progress = 0.6F;
                    return message;
                });
    }

    /**
     * A toast warns when the network is down, but the request is still made, so a failure reaches
     * onErrorReturn in sendMessage. The server reply is given the outgoing message's localId, so
     * it carries the same localId as the pending local message.
     */
    private Observable<ChatMessage> sendToServer(ChatMessage message) {
        if (!AppCore.getNetworkState().isAvailable()) {
            ToastUtils.show(R.string.chat_network_unavailable_toast);
        }
        return ChatApi.sendMessage(conversationKey, message)
                .doOnNext((Consumer<ChatMessage>) this::updateConversationId)
                .doOnNext((Consumer<ChatMessage>) serverMessage -> serverMessage.localId = message.localId);
    }

    /**
     * Fetches one page; a null loadMoreKey means the newest page. Side effects run in order: the
     * first returned message fixes the conversation id, a newest-page load marks the conversation
     * read and clears the unread count once that succeeds, then the page is saved, the last
     * message time is updated and the next-page key is stored. Nothing runs until the caller
     * subscribes.
     */
    @Override
    public Observable<ChatMessageListResponse> loadMessages(Object loadMoreKey) {
        return ChatApi.listMessages(conversationKey, loadMoreKey)
                .doOnNext((Consumer<ChatMessageListResponse>) response -> {
                    // 用返回的消息尽早更新会话ID
                    if (!response.data.isEmpty()) {
                        updateConversationId(response.data.get(0));
                    }
                })
                .doOnNext((Consumer<ChatMessageListResponse>) response -> {
                    // Only the newest-page load marks the conversation read, so paging back
                    // through older messages does not repeat the call.
                    if (loadMoreKey == null) {
                        ChatApi.markRead(conversationKey)
                                .subscribe((Consumer<ServerResponse>) r -> {
                                    conversation.clearUnread();
                                    notifyChanged(false);
                                });
                    }
                })
                // 往数据库插入消息
                .doOnNext((Consumer<ChatMessageListResponse>) response -> ConversationStore.getInstance().saveMessages(conversation, response.data))
                .doOnNext((Consumer<ChatMessageListResponse>) response -> ConversationStore.getInstance().updateLastMessageTime(conversation))
                .doOnNext((Consumer<ChatMessageListResponse>) response -> ConversationStore.getInstance().saveLoadMoreKey(conversation, response.loadMoreKey()));
    }

    /**
     * Registers on the event bus only once a view is attached, because every onEvent handler calls
     * view.
     */
    @Override
    public void attachViewHolder(ConversationDetailView conversationDetailView) {
        super.attachViewHolder(conversationDetailView);
        EventBusHelper.register(this);
    }

    /**
     * Undoes the event-bus registration and the active conversation set in applyUser.
     */
    @Override
    public void detachView() {
        super.detachView();
        EventBusHelper.unregister(this);
        ChatConnection.getInstance().setActiveConversation((Conversation) null);
    }

    /**
     * Runs on ON_START and directly from applyUser; before the user is loaded it only records
     * started. The notification is cancelled only when an id is known, because a new conversation
     * keyed by username has none yet.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onActive() {
        this.started = true;
        if (loaded) {
            syncConversationInfo();
            showMessages();
            if (conversationKey.hasConversationId()) {
                NotificationHelper.cancelNotification(conversationKey.conversationId);
            }
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onInactive() {
        this.started = false;
    }

    /**
     * Ignored before the user loads, while the conversation is still null.
     */
    @Override
    public void saveDraft(String draft) {
        if (loaded) {
            ConversationStore.getInstance().saveDraft(conversation, draft);
        }
    }

    @Override
    public String getDraft() {
        return ConversationStore.getInstance().getDraft(conversation);
    }

    /**
     * The poke panel is first set from local status; the server's status map is applied and
     * broadcast only when ConversationUtils reports it differs, and otherwise the filter drops it.
     */
    private void syncConversationInfo() {
        if (ConversationUtils.isPokeConversation(conversation)) {
            showPoke(conversation);
        }
        ChatApi.getConversationInfo(conversationKey)
                .filter((Predicate<ConversationInfo>) serverConversation -> !ConversationUtils.isStatusSynced(conversation, serverConversation))
                .subscribe((Consumer<ConversationInfo>) serverConversation -> {
                    conversation.statusMap = serverConversation.statusMap;
                    notifyChanged(false);
                });
    }

    /**
     * For example, 12 stored messages with hasMore false are shown with a null key and loading
     * ends; 25 stored messages, or any count with hasMore true, are shown with the saved key and
     * the newest page is then fetched.
     */
    private void showMessages() {
        List<ChatMessage> messages = ConversationStore.getInstance().getMessages(conversation);
        boolean hasMore = ConversationStore.getInstance().hasMoreMessages(conversation);
        Object loadMoreKeyPref = ConversationStore.getInstance().getLoadMoreKey(conversation);
        // Fewer than 20 stored messages with nothing more to load are shown and end loading. Otherwise
        // stored messages are shown at once and the latest page is fetched.
        if (messages.size() < 20 && !hasMore) {
            view.onMessagesLoaded(messages, null);
            view.onLoadFinished();
        } else {
            view.onMessagesLoaded(messages, loadMoreKeyPref);
            loadLatestMessages();
        }
    }

    /**
     * 拉取最新一页消息，并与本地更早的消息合并后重新存储
     */
    private void loadLatestMessages() {
        // Builds the new list from the server page plus each stored message that compares greater
        // than the last server message, sorting only when such extras exist. For example, server
        // messages A, B, C and a stored D that sorts after C give A, B, C, D. The store is then
        // cleared and rewritten with this list, so stored messages outside it are dropped. An
        // empty page leaves the store as it was and gives the view an empty list.
        loadMessages(null)
                .subscribe((Consumer<ChatMessageListResponse>) response -> {
                    List<ChatMessage> fromServer = response.data;
                    List<ChatMessage> more = new ChatMessageList<>();
                    if (!fromServer.isEmpty()) {
                        ChatApi.markRead(conversationKey).subscribe();
                        ChatMessage lastFromServer = fromServer.get(fromServer.size() - 1);
                        List<ChatMessage> stored = ConversationStore.getInstance().getMessages(conversation);
                        more.addAll(fromServer);
                        boolean hasLocal = false;
                        for (ChatMessage item : stored) {
                            if (item.compareTo(lastFromServer) > 0) {
                                hasLocal = true;
                                more.add(item);
                            }
                        }
                        if (hasLocal) {
                            Collections.sort(more);
                        }

                        // 以服务器为准，本地清空后重新写入
                        ConversationStore.getInstance().clearMessages(conversation);
                        ConversationStore.getInstance().saveMessages(conversation, more);
                    }

                    view.onMessagesLoaded(more, response.loadMoreKey());
                });
    }

    /**
     * Shows or hides the hey panel depending on whether the conversation carries the poke status.
     */
    private void showPoke(Conversation c) {
        view.switchHeyPanel(ConversationUtils.hasStatus(c, "poke"));
    }

    /**
     * A pushed message is applied only after the user has loaded and only for this conversation;
     * it adopts the message's conversation id, shows the message and marks the conversation read.
     */
    @Subscribe
    @SuppressWarnings("unused")
    public void onEvent(ConversationUpdateEvent e) {
        if (loaded && conversation.equals(e.conversation)) {
            updateConversationId(e.message);
            view.addMessage(e.message);
            ChatApi.markRead(conversationKey).subscribe();
        }
    }

    /**
     * Unlike ConversationUpdateEvent, no conversation or loaded check is made; the message goes
     * straight to the view and is not stored here.
     */
    @Subscribe
    @SuppressWarnings("unused")
    public void onEvent(ChatMessageEvent e) {
        view.addMessage(e.message);
    }

    /**
     * 重试发送
     */
    @Subscribe
    @SuppressWarnings("unused")
    public void onEvent(SendMessageEvent e) {
        // Resets status to 0 with an in-progress description and replaces the stored copy,
        // deleting it and then saving it, before resending through sendMessage, which applies the
        // message again.
        ChatMessage m = e.message;
        m.status = 0;
        m.description = "[\u53d1\u9001\u4e2d\u2026]";
        view.updateMessage(m);
        ConversationStore.getInstance().deleteMessage(conversation, m);
        ConversationStore.getInstance().saveMessage(conversation, m);

        sendMessage(m);
    }

    /**
     * Refreshes the poke panel when notifyChanged, here or elsewhere, reports a change to this
     * same conversation.
     */
    @Subscribe
    @SuppressWarnings("unused")
    public void onEvent(ConversationChangedEvent event) {
        if (loaded && conversation.equals(event.getConversation())) {
            showPoke(conversation);
        }
    }
}
