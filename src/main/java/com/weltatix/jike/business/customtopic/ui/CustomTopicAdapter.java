/*
 * Item rows whose data is a CustomTopicCreateNew get their own view type, so onCreateViewHolder
 * can build a CustomTopicCreateNewViewHolder from the same layoutRes. Both data setters hand the
 * rows to the base first, let prepareItems reshape them, then redraw the whole list; only a full
 * replace also calls onDataRefreshed.
 */
package com.weltatix.jike.business.customtopic.ui;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.weltatix.jike.data.server.meta.customtopic.CustomTopicCreateNew;
import com.weltatix.jike.library.data.server.meta.customtopic.CustomTopic;
import com.weltatix.jike.ui.adapter.HeaderJAdapter;

import java.util.List;

/**
 * The manage screen's custom topics, each in the row layout it is given, below header holders that span the row;
 * the create-new item gets its own holder. Subclasses shape the rows once they are set (prepareItems) and hear of
 * each refresh (onDataRefreshed).
 */
public class CustomTopicAdapter extends HeaderJAdapter<CustomTopicViewHolder, CustomTopic> {
    /**
     * Given only to rows that the base types as 0 and that hold a CustomTopicCreateNew.
     */
    private static final int TYPE_CREATE_NEW = 1;

    private final int layoutRes;

    public CustomTopicAdapter(int layoutRes) {
        this.layoutRes = layoutRes;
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
        // A full redraw is used because prepareItems may have changed rows anywhere in the list.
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
    public int getItemViewType(int position) {
        int type = super.getItemViewType(position);
        // Subtracting getHeaderCount turns a row position into an item index: with two headers,
        // row 2 is item 0. Only rows the base types as 0 are checked, so no other row reaches
        // getItem.
        return type == 0 && getItem(position - getHeaderCount()) instanceof CustomTopicCreateNew ? TYPE_CREATE_NEW : type;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_CREATE_NEW) {
            // This holder is built here rather than through createHolder, so its onCreated setup
            // step is called directly.
            CustomTopicViewHolder holder = new CustomTopicCreateNewViewHolder(LayoutInflater.from(parent.getContext()).inflate(layoutRes, parent, false), this);
            holder.onCreated();
            return holder;
        }
        // Every other type, including headers and ordinary items, goes to the base.
        return super.onCreateViewHolder(parent, viewType);
    }
}
