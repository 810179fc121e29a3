package com.weltatix.jike.business.chat.ui;

import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.weltatix.jike.business.chat.event.ConversationDeletedEvent;
import com.weltatix.jike.business.chat.ui.viewholder.ConversationViewHolder;
import com.weltatix.jike.data.neo.server.meta.chat.Conversation;
import com.weltatix.jike.global.EventBusHelper;
import com.weltatix.jike.ui.adapter.JAdapter;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

/**
 * Written from its callers (no version holds it; the secretary's ChatAdapter shows that chat's messages): the
 * rows of a conversation list, below its header holders. While it shows in a list, a conversation that the server
 * deleted (ConversationDeletedEvent) leaves it.
 */
public class ChatAdapter extends JAdapter<ConversationViewHolder, Conversation> {
    /** Header i has the view type TYPE_HEADER - i. */
    private static final int TYPE_HEADER = -100;

    private final List<ConversationViewHolder> headers = new ArrayList<>();

    public void addHeaderViewHolder(ConversationViewHolder holder) {
        headers.add(holder);
        notifyDataSetChanged();
    }

    @Override
    protected ConversationViewHolder createHolder(ViewGroup parent) {
        return new ConversationViewHolder(parent, this);
    }

    @Override
    public int getItemCount() {
        return headers.size() + super.getItemCount();
    }

    @Override
    public int getItemViewType(int position) {
        if (position < headers.size()) {
            return TYPE_HEADER - position;
        }
        return super.getItemViewType(position - headers.size());
    }

    @Override
    public boolean isExtraViewType(int viewType) {
        return viewType <= TYPE_HEADER || super.isExtraViewType(viewType);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType <= TYPE_HEADER) {
            return headers.get(TYPE_HEADER - viewType);
        }
        return super.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (position >= headers.size()) {
            super.onBindViewHolder(holder, position - headers.size());
        }
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        EventBusHelper.register(this);
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        EventBusHelper.unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @SuppressWarnings("unused")
    public void onEvent(ConversationDeletedEvent e) {
        List<Conversation> items = getItems();
        for (int i = 0; i < items.size(); i++) {
            if (TextUtils.equals(items.get(i).id, e.conversation.id)) {
                items.remove(i);
                notifyDataSetChanged();
                return;
            }
        }
    }
}
