/*
 * The RecyclerHost lookups and edits work straight on the JAdapter's item list. Nothing sits above
 * the items, so a data index and a row position are the same number throughout.
 */
package com.weltatix.jike.business.customtopic.ui;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.weltatix.jike.core.scaffold.recyclerview.RecyclerHost;
import com.weltatix.jike.data.server.meta.customtopic.Announcement;
import com.weltatix.jike.ui.adapter.JAdapter;

import java.util.List;

/** A custom topic's announcements, each in the row layout it is given. */
public class AnnouncementAdapter extends JAdapter<AnnouncementViewHolder, Announcement> implements RecyclerHost<Announcement> {

    private final int layoutRes;

    public AnnouncementAdapter(int layoutRes) {
        this.layoutRes = layoutRes;
    }

    @Override
    protected AnnouncementViewHolder createHolder(ViewGroup parent) {
        return new AnnouncementViewHolder(LayoutInflater.from(parent.getContext()).inflate(layoutRes, parent, false), this);
    }

    @Override
    public List<Announcement> dataList() {
        return getItems();
    }

    @Override
    public int indexOfItem(Announcement item) {
        return indexOf(item);
    }

    @Override
    public int toAdapterPosition(int dataPosition) {
        // With no header rows, the mapping is the identity; for example, item 2 sits at row 2.
        return dataPosition;
    }

    @Override
    public void insert(int dataPosition, Announcement item) {
        getItems().add(dataPosition, item);
        // Adds to the backing list before notifying, so the list sees the new size when it lays
        // out just the inserted row.
        notifyItemInserted(dataPosition);
    }

    @Override
    public void remove(Announcement item) {
        // Finds the item's index with indexOf and removes at that position, which is also its row.
        removeAt(indexOf(item));
    }

    @Override
    public void removeItem(int adapterPosition) {
        // The adapter position is passed on as a data index, the same identity that
        // toAdapterPosition keeps.
        removeAt(adapterPosition);
    }
}
