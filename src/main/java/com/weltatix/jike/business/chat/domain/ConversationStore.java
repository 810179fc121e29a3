package com.weltatix.jike.business.chat.domain;

import android.text.TextUtils;

import com.weltatix.jike.business.chat.event.UnreadStatsEvent;
import com.weltatix.jike.data.neo.server.meta.chat.ChatUnreadStats;
import com.weltatix.jike.data.neo.server.meta.User;
import com.weltatix.jike.data.neo.server.meta.chat.Conversation;
import com.weltatix.jike.data.neo.server.meta.chat.message.ChatMessage;
import com.weltatix.jike.data.neo.server.response.chat.ConversationListResponse;
import com.weltatix.jike.global.EventBusHelper;
import com.weltatix.jike.model.api.ChatApi;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Written from its callers (no version holds it; ChatListActivity and ConversationsFragment): the account's
 * conversations as the lists loaded them, most recent first, and its chat unread stats. Each change of the stats
 * is posted as an UnreadStatsEvent. For the conversation detail screen (ConversationDetailPresenter) it also keeps, per
 * conversation, the messages shown, newest first, the key of the page before them, and the draft left in the input;
 * a one-to-one conversation is known here by the other account (its id comes only with its first message), a group
 * chat by its id.
 */
public final class ConversationStore {
    private static final ConversationStore INSTANCE = new ConversationStore();

    private final List<Conversation> conversations = new ArrayList<>();
    private final ChatUnreadStats unreadStats = ChatUnreadStats.empty();
    private final Map<String, List<ChatMessage>> messages = new HashMap<>();
    private final Map<String, Object> loadMoreKeys = new HashMap<>();
    private final Map<String, String> drafts = new HashMap<>();
    private boolean chatListActive;
    private boolean pokesActive;

    private ConversationStore() {
    }

    public static ConversationStore getInstance() {
        return INSTANCE;
    }

    /** Saves the conversations: each replaces the stored one of its id, new ones are added after the stored. */
    public synchronized void saveConversations(List<Conversation> list) {
        for (Conversation c : list) {
            int index = indexOf(c.id);
            if (index >= 0) {
                conversations.set(index, c);
            } else {
                conversations.add(c);
            }
        }
    }

    public synchronized void deleteConversation(Conversation conversation) {
        int index = indexOf(conversation.id);
        if (index >= 0) {
            conversations.remove(index);
        }
    }

    /** The stored conversations of the type, in stored order. */
    public synchronized List<Conversation> getConversationsByType(String type) {
        List<Conversation> out = new ArrayList<>();
        for (Conversation c : conversations) {
            if (TextUtils.equals(c.type, type)) {
                out.add(c);
            }
        }
        return out;
    }

    /** Keeps the server's stats and posts them. */
    public void updateUnreadStats(ChatUnreadStats stats) {
        synchronized (this) {
            unreadStats.renew(stats);
        }
        EventBusHelper.post(new UnreadStatsEvent(unreadStats, isPokesActive()));
    }

    /** Whether the conversation list is on screen (ChatListActivity, from its creation to its end). */
    public synchronized void setChatListActive(boolean active) {
        chatListActive = active;
    }

    /** Whether the pokes list is on screen (PokeListActivity, from its creation to its end). */
    public synchronized void setActive(boolean active) {
        pokesActive = active;
    }

    private synchronized boolean isPokesActive() {
        return pokesActive;
    }

    /** Fetches the first page of the conversations and keeps them and the unread stats the server gives with them. */
    public void sync() {
        ChatApi.listConversations(null)
                .subscribe((ConversationListResponse response) -> {
                    saveConversations(response.data);
                    if (response.unreadStats != null) {
                        updateUnreadStats(response.unreadStats);
                    }
                }, e -> {
                });
    }

    /** The stored one-to-one conversation with the user, or null. */
    public synchronized Conversation findByUser(User user) {
        for (Conversation c : conversations) {
            if (c.membership == null && c.user != null && TextUtils.equals(c.user.username, user.username)) {
                return c;
            }
        }
        return null;
    }

    /** Keeps the conversation as it now is: it replaces the stored one, or goes first as the most recent. */
    public synchronized void updateConversation(Conversation conversation) {
        String key = keyOf(conversation);
        for (int i = 0; i < conversations.size(); i++) {
            if (key.equals(keyOf(conversations.get(i)))) {
                conversations.set(i, conversation);
                return;
            }
        }
        conversations.add(0, conversation);
    }

    /** The conversation's time becomes that of its newest stored message. */
    public synchronized void updateLastMessageTime(Conversation conversation) {
        List<ChatMessage> list = messages.get(keyOf(conversation));
        if (list != null && !list.isEmpty()) {
            conversation.updatedAt = list.get(0).createdAt;
        }
    }

    /** Stores the message in place of the stored one it is (the same server id or local id), in time order. */
    public synchronized void saveMessage(Conversation conversation, ChatMessage message) {
        List<ChatMessage> list = messages.computeIfAbsent(keyOf(conversation), k -> new ArrayList<>());
        removeSame(list, message);
        list.add(message);
        Collections.sort(list);
    }

    public synchronized void saveMessages(Conversation conversation, List<ChatMessage> list) {
        for (ChatMessage m : list) {
            saveMessage(conversation, m);
        }
    }

    /** The stored messages, newest first. */
    public synchronized List<ChatMessage> getMessages(Conversation conversation) {
        List<ChatMessage> list = messages.get(keyOf(conversation));
        return list == null ? new ArrayList<>() : new ArrayList<>(list);
    }

    public synchronized void deleteMessage(Conversation conversation, ChatMessage message) {
        List<ChatMessage> list = messages.get(keyOf(conversation));
        if (list != null) {
            removeSame(list, message);
        }
    }

    public synchronized void clearMessages(Conversation conversation) {
        messages.remove(keyOf(conversation));
    }

    /** Whether older messages than the stored ones may be on the server: none was loaded yet, or the last page named a page before it. */
    public synchronized boolean hasMoreMessages(Conversation conversation) {
        String key = keyOf(conversation);
        return !loadMoreKeys.containsKey(key) || loadMoreKeys.get(key) != null;
    }

    /** The key of the page before the stored messages (null: the server has none older). */
    public synchronized void saveLoadMoreKey(Conversation conversation, Object loadMoreKey) {
        loadMoreKeys.put(keyOf(conversation), loadMoreKey);
    }

    public synchronized Object getLoadMoreKey(Conversation conversation) {
        return loadMoreKeys.get(keyOf(conversation));
    }

    public synchronized void saveDraft(Conversation conversation, String draft) {
        drafts.put(keyOf(conversation), draft);
    }

    public synchronized String getDraft(Conversation conversation) {
        return drafts.get(keyOf(conversation));
    }

    private static String keyOf(Conversation c) {
        return c.membership == null && c.user != null ? "user:" + c.user.username : "id:" + c.id;
    }

    private static void removeSame(List<ChatMessage> list, ChatMessage message) {
        for (int i = list.size() - 1; i >= 0; i--) {
            ChatMessage m = list.get(i);
            if (m == message || (!TextUtils.isEmpty(m.localId) && TextUtils.equals(m.localId, message.localId))
                    || (!TextUtils.isEmpty(m.id) && TextUtils.equals(m.id, message.id))) {
                list.remove(i);
            }
        }
    }

    private int indexOf(String id) {
        for (int i = 0; i < conversations.size(); i++) {
            if (TextUtils.equals(conversations.get(i).id, id)) {
                return i;
            }
        }
        return -1;
    }
}
