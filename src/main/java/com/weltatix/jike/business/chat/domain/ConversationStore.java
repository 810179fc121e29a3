package com.weltatix.jike.business.chat.domain;

import android.text.TextUtils;

import com.weltatix.jike.business.chat.event.UnreadStatsEvent;
import com.weltatix.jike.data.neo.server.meta.chat.ChatUnreadStats;
import com.weltatix.jike.data.neo.server.meta.chat.Conversation;
import com.weltatix.jike.data.neo.server.response.chat.ConversationListResponse;
import com.weltatix.jike.global.EventBusHelper;
import com.weltatix.jike.model.api.ChatApi;

import java.util.ArrayList;
import java.util.List;

/**
 * Written from its callers (no version holds it; ChatListActivity and ConversationsFragment): the account's
 * conversations as the lists loaded them, most recent first, and its chat unread stats. Each change of the stats
 * is posted as an UnreadStatsEvent.
 */
public final class ConversationStore {
    private static final ConversationStore INSTANCE = new ConversationStore();

    private final List<Conversation> conversations = new ArrayList<>();
    private final ChatUnreadStats unreadStats = ChatUnreadStats.empty();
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

    private int indexOf(String id) {
        for (int i = 0; i < conversations.size(); i++) {
            if (TextUtils.equals(conversations.get(i).id, id)) {
                return i;
            }
        }
        return -1;
    }
}
