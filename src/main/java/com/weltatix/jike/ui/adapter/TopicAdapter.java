package com.weltatix.jike.ui.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.weltatix.jike.R;
import com.weltatix.jike.model.bean.TopicObject;

/**
 * Written for this project from its callers (the older topic lists): one row of the given layout
 * per topic, showing its name.
 */
public class TopicAdapter extends ListAdapter<TopicAdapter.ViewHolder, TopicObject> {

    private final Context context;
    @LayoutRes
    private final int layoutRes;

    public TopicAdapter(Context context, @LayoutRes int layoutRes) {
        this.context = context;
        this.layoutRes = layoutRes;
    }

    /** Whether the rows are search results (the older search pages' hook). */
    protected boolean isSearchMode() {
        return false;
    }

    @Override
    protected ViewHolder createItemHolder(ViewGroup parent) {
        return new ViewHolder(LayoutInflater.from(context).inflate(layoutRes, parent, false));
    }

    @Override
    protected void bindItemHolder(ViewHolder holder, TopicObject item, int position) {
        holder.tvTopicContent.setText(item.getContent());
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView tvTopicContent;

        ViewHolder(View itemView) {
            super(itemView);
            tvTopicContent = itemView.findViewById(R.id.tv_topic_content);
        }
    }
}
