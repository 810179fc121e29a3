package com.weltatix.jike.business.secretary.data;

import android.text.TextUtils;

import com.weltatix.jike.business.secretary.event.SecretaryRefreshEvent;
import com.weltatix.jike.core.callback.ActionCallback;
import com.weltatix.jike.core.callback.ArgsCallback;
import com.weltatix.jike.core.log.Logger;
import com.weltatix.jike.data.server.meta.secretary.Chat;
import com.weltatix.jike.data.server.response.ChatResponse;
import com.weltatix.jike.global.AccountManager;
import com.weltatix.jike.global.EventBusHelper;

import app.net.NetworkManager;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The chat with the secretary, written from its callers (SecretaryActivity and the chat holders; no version holds
 * it): the chats the server keeps for the signed-in account, newest first, and those sent from here. The store is
 * ready once the server's chats came; listeners hear when it gets ready. A sent chat goes in at the front while it
 * is in progress (a refresh event false tells the screen), and the server's copy replaces it when stored.
 */
public class ChatStore {
    private static final ChatStore INSTANCE = new ChatStore();

    private final List<Chat> chats = new ArrayList<>();
    private final List<ActionCallback> listeners = new ArrayList<>();
    private boolean ready;

    public static ChatStore getInstance() {
        return INSTANCE;
    }

    /** Brings the held chats in step with the server's; a refresh event true tells the screen. */
    public static void syncState() {
        INSTANCE.loadChats()
                .subscribe(chats -> EventBusHelper.post(new SecretaryRefreshEvent(true)), e -> Logger.e(e));
    }

    /** The server's chats, newest first, which the store then holds. */
    public Observable<List<Chat>> loadChats() {
        return NetworkManager.createRequest("/secretary/chats/list", ChatResponse.class)
                .toObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .map(response -> {
                    List<Chat> loaded = new ArrayList<>();
                    for (Chat chat : response.messages) {
                        loaded.add(typed(chat));
                    }
                    chats.clear();
                    chats.addAll(loaded);
                    if (!ready) {
                        ready = true;
                        for (ActionCallback listener : new ArrayList<>(listeners)) {
                            listener.call();
                        }
                    }
                    return getChats();
                });
    }

    public List<Chat> getChats() {
        return new ArrayList<>(chats);
    }

    public boolean isReady() {
        return ready;
    }

    public void addListener(ActionCallback listener) {
        listeners.add(listener);
    }

    public void removeListener(ActionCallback listener) {
        listeners.remove(listener);
    }

    /** Whether the signed-in account wrote the chat. */
    public boolean isSelf(Chat chat) {
        return AccountManager.getInstance().isMe(chat.user);
    }

    /** Whether the path names a picture on this device (one still to upload). */
    public boolean isLocalFile(String path) {
        return !TextUtils.isEmpty(path) && new File(path).isFile();
    }

    /** Keeps a chat's changes (a picture's measured size) in the held chat of its id. */
    public void save(Chat chat) {
        for (int i = 0; i < chats.size(); i++) {
            if (chat.id != null && chat.id.equals(chats.get(i).id)) {
                chats.set(i, chat);
            }
        }
    }

    /**
     * Sends a text ({@code fromIntent}: it came with the screen's intent; {@code search}: it asks for a search). A
     * blank text is refused (false). Once the server answers, {@code onUpdate} gets the stored chat and its index.
     */
    public boolean send(boolean fromIntent, boolean search, String content, ArgsCallback<Object[]> onUpdate) {
        if (!ready || TextUtils.isEmpty(content) || content.trim().isEmpty()) {
            return false;
        }
        post(search ? Chat.SUBTYPE_SEARCH : Chat.SUBTYPE_TEXT, content.trim(), onUpdate);
        return true;
    }

    /** The picture at the local path {@code oldKey} was uploaded as {@code newKey}: sends it as a picture chat. */
    public void replace(String oldKey, String newKey, ArgsCallback<Object[]> onUpdate) {
        post(Chat.SUBTYPE_PICTURE, newKey, onUpdate);
    }

    private void post(String subType, String text, ArgsCallback<Object[]> onUpdate) {
        Chat sending = new Chat.ChatBuilder()
                .setType("message")
                .setSubType(subType)
                .setUser(AccountManager.getInstance().getUser().id())
                .setText(text)
                .build();
        chats.add(0, sending);
        EventBusHelper.post(new SecretaryRefreshEvent(false));
        NetworkManager.createCall("/secretary/chats/send", ChatResponse.class)
                .param("subType", subType)
                .param("text", text)
                .toObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> update(sending, typed(response.messages.get(0)), onUpdate), e -> {
                    sending.status = Chat.STATUS_FAIL;
                    update(sending, sending, onUpdate);
                });
    }

    private void update(Chat sending, Chat stored, ArgsCallback<Object[]> onUpdate) {
        int index = chats.indexOf(sending);
        if (index >= 0) {
            chats.set(index, stored);
        }
        onUpdate.call(new Object[]{stored, index});
    }

    /** The chat as the class of its kind (text, search or picture), as the screen's list tells them apart. */
    private static Chat typed(Chat chat) {
        Chat typed = new Chat.ChatBuilder()
                .setType(chat.type)
                .setSubType(chat.subType)
                .setUser(chat.user)
                .setText(chat.text)
                .setTs(chat.ts)
                .setId(chat.id)
                .setStatus(chat.status)
                .build();
        typed.format = chat.format;
        typed.picWidth = chat.picWidth;
        typed.picHeight = chat.picHeight;
        return typed;
    }
}
