package com.weltatix.jike.business.secretary.ui;

import android.view.View;

import com.weltatix.jike.business.core.viewholder.JViewHolder;
import com.weltatix.jike.core.scaffold.recyclerview.ViewHolderHost;
import com.weltatix.jike.data.server.meta.secretary.Chat;

/**
 * Base chat row. bindData is empty, so subclasses must override it to display anything.
 */
public class ChatViewHolder extends JViewHolder<Chat> {
    public ChatViewHolder(View itemView, ViewHolderHost host) {
        super(itemView, host);
    }

    @Override
    public void bindData(Chat data, int position) {
    }
}
