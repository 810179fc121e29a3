package com.weltatix.jike.ui.adapter;

import android.view.ViewGroup;

import com.weltatix.jike.business.core.viewholder.JViewHolder;
import com.weltatix.jike.business.core.viewholder.topic.BaseTopicViewHolder;
import com.weltatix.jike.core.scaffold.recyclerview.BaseViewHolder;
import com.weltatix.jike.core.scaffold.recyclerview.RecyclerHost;
import com.weltatix.jike.library.data.server.meta.topic.Topic;

import java.util.List;

/**
 * Written for this project from its callers (the topic lists of the older screens, such as the
 * topic ranking): a list of topics whose rows its caller makes from one row layout, layoutRes; each
 * row's holder has this adapter as the list it is in; header rows above them as HeaderJAdapter keeps them.
 */
public abstract class SimpleItemAdapter extends HeaderJAdapter<JViewHolder<Topic>, Topic> implements RecyclerHost<Topic> {

    protected final int layoutRes;

    public SimpleItemAdapter(int layoutRes) {
        this.layoutRes = layoutRes;
    }

    /** The row of a topic. */
    protected abstract BaseTopicViewHolder createTopicViewHolder(ViewGroup parent);

    /** The row of an item that is not a topic; the topic lists make the topic row for it too. */
    protected abstract BaseViewHolder createItemViewHolder(ViewGroup parent);

    @Override
    protected JViewHolder<Topic> createHolder(ViewGroup parent) {
        return createTopicViewHolder(parent);
    }

    @Override
    public List<Topic> dataList() {
        return getItems();
    }

    @Override
    public int indexOfItem(Topic item) {
        return indexOf(item);
    }

    @Override
    public int toAdapterPosition(int dataPosition) {
        return dataPosition + getHeaderCount();
    }

    /** A row above the topics, shown as it is: no topic is bound to it. */
    public void addHeader(JViewHolder<Topic> header) {
        addHeaderViewHolder(header);
    }

    /** Whether the rows take the whole width of a grid; the topic lists are linear. */
    protected boolean isFullSpan() {
        return false;
    }

    @Override
    public void insert(int dataPosition, Topic item) {
        getItems().add(dataPosition, item);
        notifyItemInserted(toAdapterPosition(dataPosition));
    }

    @Override
    public void remove(Topic item) {
        removeAt(indexOf(item));
    }

    @Override
    public void removeItem(int adapterPosition) {
        removeAt(adapterPosition);
    }
}
