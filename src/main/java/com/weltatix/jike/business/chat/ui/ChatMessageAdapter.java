package com.weltatix.jike.business.chat.ui;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.weltatix.jike.R;
import com.weltatix.jike.business.chat.ui.viewholder.ChatContainerViewHolder;
import com.weltatix.jike.business.chat.ui.viewholder.container.PlainContainerViewHolder;
import com.weltatix.jike.business.chat.ui.viewholder.container.UserContainerViewHolder;
import com.weltatix.jike.business.chat.ui.viewholder.content.ImageContentHolder;
import com.weltatix.jike.business.chat.ui.viewholder.content.SystemContentHolder;
import com.weltatix.jike.business.chat.ui.viewholder.content.TextContentHolder;
import com.weltatix.jike.business.chat.ui.viewholder.content.UnknownContentHolder;
import com.weltatix.jike.core.scaffold.recyclerview.BaseViewHolder;
import com.weltatix.jike.core.scaffold.recyclerview.ViewHolderHost;
import com.weltatix.jike.data.neo.server.meta.chat.message.ChatMessage;
import com.weltatix.jike.data.neo.server.meta.chat.message.ImageChatMessage;
import com.weltatix.jike.data.neo.server.meta.chat.message.SystemChatMessage;
import com.weltatix.jike.data.neo.server.meta.chat.message.TextChatMessage;

import adapter.BaseLoadMoreAdapter;
import app.collections.FeedHost;
import app.ui.holder2.ItemExposureHolder;

import java.util.List;

/**
 * Written from its callers (business/chat/ui ChatActivity; ConversationDetailFragment): the messages of a chat,
 * the newest at data index 0, each in the row of business/chat/ui/viewholder for its kind: a system line in a
 * PlainContainerViewHolder, any other message in a UserContainerViewHolder (the other's on the left, mine on the
 * right), with the content holder of its class (text, picture; a kind this version cannot show, the upgrade
 * link). The rows ask the adapter, their host, for the messages around them by data index.
 */
public class ChatMessageAdapter extends BaseLoadMoreAdapter<ChatMessageAdapter.RowHolder, ChatMessage>
        implements ViewHolderHost<ChatMessage> {
    private static final int TYPE_TEXT = 0;
    private static final int TYPE_IMAGE = 1;
    private static final int TYPE_SYSTEM = 2;
    private static final int TYPE_UNKNOWN = 3;

    public ChatMessageAdapter() {
        super(RowHolder.class);
    }

    @Override
    protected boolean hasCustomViewType() {
        return true;
    }

    @Override
    public int getCustomViewType(int dataIndex) {
        ChatMessage message = getItem(dataIndex);
        if (message instanceof TextChatMessage) {
            return TYPE_TEXT;
        }
        if (message instanceof ImageChatMessage) {
            return TYPE_IMAGE;
        }
        if (message instanceof SystemChatMessage) {
            return TYPE_SYSTEM;
        }
        return TYPE_UNKNOWN;
    }

    @Override
    protected RowHolder createItemViewHolder(ViewGroup parent) {
        return createCustomViewHolder(parent, TYPE_UNKNOWN);
    }

    @Override
    protected RowHolder createCustomViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.chat_list_item_message, parent, false);
        ChatContainerViewHolder row;
        switch (viewType) {
            case TYPE_TEXT:
                row = new UserContainerViewHolder(itemView, this, TextContentHolder::new);
                break;
            case TYPE_IMAGE:
                row = new UserContainerViewHolder(itemView, this, ImageContentHolder::new);
                break;
            case TYPE_SYSTEM:
                row = new PlainContainerViewHolder(itemView, this, SystemContentHolder::new);
                break;
            default:
                row = new UserContainerViewHolder(itemView, this, UnknownContentHolder::new);
                break;
        }
        row.inflateContent();
        return new RowHolder(row, this);
    }

    /**
     * A message the user just wrote goes first, as the newest; one the list already holds (the same object or local
     * id: the conversation detail's presenter adds a message again as it is uploaded, sent and kept, or fails) takes
     * its place.
     */
    public void addMessage(ChatMessage message) {
        for (int i = 0; i < getDataCount(); i++) {
            ChatMessage held = getItem(i);
            if (held == message || (!TextUtils.isEmpty(held.localId) && held.localId.equals(message.localId))) {
                getData().set(i, message);
                notifyPositionChanged(dataIndexToPosition(i));
                return;
            }
        }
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

    // ViewHolderHost: the messages, by data index

    @Override
    public void refresh() {
        notifyDataChanged();
    }

    /** The data index of the list row that holds the chat row; -1 when it is in none. */
    @Override
    public int typeOf(BaseViewHolder viewHolderOfSelf) {
        if (recyclerView != null) {
            for (int i = 0; i < recyclerView.getChildCount(); i++) {
                RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(recyclerView.getChildAt(i));
                if (holder instanceof RowHolder && ((RowHolder) holder).row == viewHolderOfSelf) {
                    return positionToDataIndex(holder.getBindingAdapterPosition());
                }
            }
        }
        return -1;
    }

    /** Messages keep their time order. */
    @Override
    public boolean canSwap(int oldPosition, int newPosition) {
        return false;
    }

    @Override
    public boolean isFixedItem(int position) {
        return false;
    }

    @Override
    public int getSpanSize(int position) {
        return 1;
    }

    @Override
    public void removeAt(int position) {
        removeItemAt(position);
    }

    @Override
    public List<ChatMessage> getItems() {
        return getData();
    }

    @Override
    public boolean hasMore() {
        return !isLoadMoreEnd();
    }

    /** The list's row of one message: it shows the message in its chat row. */
    public static class RowHolder extends ItemExposureHolder<ChatMessage> {
        private final ChatContainerViewHolder row;

        /** A row of the list's own (loading, footer) with no message. */
        public RowHolder(View itemView, FeedHost<?> host) {
            super(itemView, host);
            row = null;
        }

        RowHolder(ChatContainerViewHolder row, FeedHost<?> host) {
            super(row.itemView, host);
            this.row = row;
        }

        @Override
        protected void bindItem(ChatMessage oldItem, ChatMessage message, int position) {
            if (row != null) {
                row.bind(message, position);
            }
        }
    }
}
