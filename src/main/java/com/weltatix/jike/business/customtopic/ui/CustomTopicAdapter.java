package com.weltatix.jike.business.customtopic.ui;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.weltatix.jike.data.server.meta.customtopic.CustomTopicCreateNew;
import com.weltatix.jike.library.data.server.meta.customtopic.CustomTopic;
import com.weltatix.jike.ui.adapter.JAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The manage screen's custom topics, each in the row layout it is given, below header holders that span the row;
 * the create-new item gets its own holder. Subclasses shape the rows once they are set (prepareItems) and hear of
 * each refresh (onDataRefreshed).
 */
public class CustomTopicAdapter extends JAdapter<CustomTopicViewHolder, CustomTopic> {
    private static final int TYPE_CREATE_NEW = 1;
    /** Header i has the view type TYPE_HEADER - i. */
    private static final int TYPE_HEADER = -100;

    private final int layoutRes;
    private final List<CustomTopicViewHolder> headers = new ArrayList<>();

    public CustomTopicAdapter(int layoutRes) {
        this.layoutRes = layoutRes;
    }

    public void addHeaderViewHolder(CustomTopicViewHolder holder) {
        headers.add(holder);
        notifyDataSetChanged();
    }

    public boolean isDataEmpty() {
        return getItems().isEmpty();
    }

    protected void prepareItems() {
    }

    public void onDataRefreshed() {
    }

    @Override
    public void setNewData(List<CustomTopic> rows) {
        super.setNewData(rows);
        prepareItems();
        notifyDataSetChanged();
        onDataRefreshed();
    }

    @Override
    public void addData(List<CustomTopic> rows) {
        super.addData(rows);
        prepareItems();
        notifyDataSetChanged();
    }

    @Override
    protected CustomTopicViewHolder createHolder(ViewGroup parent) {
        return new CustomTopicViewHolder(LayoutInflater.from(parent.getContext()).inflate(layoutRes, parent, false), this);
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
        int type = super.getItemViewType(position - headers.size());
        return type == 0 && getItem(position - headers.size()) instanceof CustomTopicCreateNew ? TYPE_CREATE_NEW : type;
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
        if (viewType == TYPE_CREATE_NEW) {
            CustomTopicViewHolder holder = new CustomTopicCreateNewViewHolder(LayoutInflater.from(parent.getContext()).inflate(layoutRes, parent, false), this);
            holder.onCreated();
            return holder;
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
