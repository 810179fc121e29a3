package com.weltatix.jike.ui.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.weltatix.jike.business.core.viewholder.JViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Written for this project (the lists that put holders above their rows, such as the conversation list, the older
 * topic lists and the custom topics' manage screen): a JAdapter whose rows follow header holders, shown as they are
 * (no row is bound to them). Header i has the view type TYPE_HEADER - i.
 */
public abstract class HeaderJAdapter<VH extends JViewHolder<DATA>, DATA> extends JAdapter<VH, DATA> {
    private static final int TYPE_HEADER = -100;

    private final List<VH> headers = new ArrayList<>();

    public void addHeaderViewHolder(VH holder) {
        headers.add(holder);
        notifyDataSetChanged();
    }

    public int getHeaderCount() {
        return headers.size();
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
}
