package com.weltatix.jike.business.chat.ui;

import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.weltatix.jike.business.chat.event.ConversationDeletedEvent;
import com.weltatix.jike.business.chat.ui.viewholder.ConversationViewHolder;
import com.weltatix.jike.data.neo.server.meta.chat.Conversation;
import com.weltatix.jike.global.EventBusHelper;
import com.weltatix.jike.ui.adapter.HeaderJAdapter;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.List;

/**
 * Written from its callers (no version holds it; the secretary's ChatAdapter shows that chat's messages): the
 * rows of a conversation list, below its header holders. While it shows in a list, a conversation that the server
 * deleted (ConversationDeletedEvent) leaves it.
 */
public class ChatAdapter extends HeaderJAdapter<ConversationViewHolder, Conversation> {
    @Override
    protected ConversationViewHolder createHolder(ViewGroup parent) {
        return new ConversationViewHolder(parent, this);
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
