package com.weltatix.jike.business.chat.ui;

import com.weltatix.jike.data.neo.server.meta.chat.Conversation;

import java.util.List;

/**
 * Written from its caller (no version holds it; ChatListActivity): the conversation list's adapter, which runs
 * the given action (the pokes header's refresh) each time a refresh's rows are shown.
 */
public class ChatListAdapter extends ChatAdapter {
    private final Runnable onRefreshed;

    public ChatListAdapter(Runnable onRefreshed) {
        this.onRefreshed = onRefreshed;
    }

    @Override
    public void setNewData(List<Conversation> rows) {
        super.setNewData(rows);
        onRefreshed.run();
    }
}
