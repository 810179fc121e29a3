package com.weltatix.jike.business.secretary.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.weltatix.jike.business.core.viewholder.JViewHolder;
import com.weltatix.jike.core.scaffold.recyclerview.ViewHolderHost;
import com.weltatix.jike.data.server.meta.secretary.Chat;

/**
 * Base chat row. bindData is empty, so subclasses must override it to display anything. Once created, setupViews
 * binds the row's views and sets them up (with getItem and getItemPosition written from the chat holders, their
 * callers).
 */
public class ChatViewHolder extends JViewHolder<Chat> {
    public ChatViewHolder(View itemView, ViewHolderHost host) {
        super(itemView, host);
    }

    @Override
    public void onCreated() {
        setupViews();
    }

    public void setupViews() {
        ButterKnife.bind(this, itemView);
    }

    public Chat getItem() {
        return getData();
    }

    public int getItemPosition() {
        return getBindingAdapterPosition();
    }

    @Override
    public void bindData(Chat data, int position) {
    }
}
