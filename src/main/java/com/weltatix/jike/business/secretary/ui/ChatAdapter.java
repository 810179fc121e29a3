package com.weltatix.jike.business.secretary.ui;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.weltatix.jike.data.server.meta.secretary.Chat;
import com.weltatix.jike.ui.adapter.JAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The secretary chat's rows (written from SecretaryActivity, its caller): each chat class registered with the
 * factory of its row; a chat of a class not registered gets an empty row.
 */
public class ChatAdapter extends JAdapter<ChatViewHolder, Chat> {
    private final List<Class<? extends Chat>> types = new ArrayList<>();
    private final List<ChatItemFactory> factories = new ArrayList<>();

    public void register(Class<? extends Chat> type, ChatItemFactory factory) {
        types.add(type);
        factories.add(factory);
    }

    public boolean isEmpty() {
        return getItems().isEmpty();
    }

    @Override
    public int getItemViewType(int position) {
        // Registered kinds are 1 and up; 0 (not registered) and the list's own rows go to JAdapter.
        if (position < getItems().size()) {
            return types.indexOf(getItems().get(position).getClass()) + 1;
        }
        return super.getItemViewType(position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType <= 0) {
            return super.onCreateViewHolder(parent, viewType);
        }
        ChatViewHolder holder = factories.get(viewType - 1).create(parent, this);
        holder.onCreated();
        return holder;
    }

    @Override
    protected ChatViewHolder createHolder(ViewGroup parent) {
        return new ChatViewHolder(new View(parent.getContext()), this);
    }
}
