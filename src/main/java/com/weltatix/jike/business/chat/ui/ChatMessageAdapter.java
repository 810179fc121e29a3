package com.weltatix.jike.business.chat.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.weltatix.jike.R;
import com.weltatix.jike.data.neo.server.meta.chat.message.ChatMessage;

import adapter.BaseLoadMoreAdapter;
import app.collections.FeedHost;
import app.ui.holder2.ItemExposureHolder;

/**
 * Written from its caller (business/chat/ui ChatActivity): the messages of a one-to-one chat, the
 * newest at data index 0. A row shows the message's text (any other kind its description) and,
 * until the server keeps it, that it is being sent or failed.
 */
public class ChatMessageAdapter extends BaseLoadMoreAdapter<ChatMessageAdapter.MessageHolder, ChatMessage> {

    public ChatMessageAdapter() {
        super(MessageHolder.class);
    }

    @Override
    protected MessageHolder createItemViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.chat_list_item_message, parent, false);
        return new MessageHolder(view, this);
    }

    /** A message the user just wrote: it goes first, as the newest. */
    public void addMessage(ChatMessage message) {
        insertItem(0, message);
    }

    /** The row of this message (the same object) shows it anew. */
    public void updateMessage(ChatMessage message) {
        for (int i = 0; i < getDataCount(); i++) {
            if (getItem(i) == message) {
                notifyPositionChanged(dataIndexToPosition(i));
                return;
            }
        }
    }

    public static class MessageHolder extends ItemExposureHolder<ChatMessage> {
        private final TextView tvText;
        private final TextView tvStatus;

        public MessageHolder(View itemView, FeedHost<?> host) {
            super(itemView, host);
            tvText = itemView.findViewById(R.id.tv_text);
            tvStatus = itemView.findViewById(R.id.tv_status);
        }

        @Override
        protected void bindItem(ChatMessage oldItem, ChatMessage message, int position) {
            Object text = message.payload == null ? null : message.payload.get("text");
            tvText.setText(text instanceof String ? (String) text : message.description);
            if (message.status == ChatMessage.STATUS_SUCCESS) {
                tvStatus.setVisibility(View.GONE);
            } else {
                tvStatus.setVisibility(View.VISIBLE);
                tvStatus.setText(message.status == ChatMessage.STATUS_ERROR ? "发送失败" : "发送中…");
            }
        }
    }
}
