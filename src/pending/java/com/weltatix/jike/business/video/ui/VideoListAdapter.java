/*
 * Adapter whose rows are all VideoListItemViewHolder instances, inflated from the layout id given
 * to the constructor, with no footer row. It passes itself to each holder as both adapter and
 * host, and keeps the activity so that holders can reach its shared play state.
 */
package com.weltatix.jike.business.video.ui;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.weltatix.jike.lib.framework.BaseViewHolder;
import com.weltatix.jike.ui.adapter.LayoutAdapter;

class VideoListAdapter extends LayoutAdapter {

    final VideoListActivity activity;

    VideoListAdapter(VideoListActivity activity, int messageLayoutId) {
        super(messageLayoutId);
        this.activity = activity;
    }

    @Override
    protected BaseViewHolder onCreateViewHolder(ViewGroup
            parent) {
        return createMessageViewHolder(parent);
    }

    /**
     * The holder needs the adapter to reach activity and host events.
     */
    protected VideoListMessageViewHolder createMessageViewHolder(ViewGroup parent) {
        return new VideoListItemViewHolder(this, LayoutInflater.from(parent.getContext())
                .inflate(layoutId, parent, false), this);
    }

    @Override
    protected boolean hasFooter() {
        return false;
    }
}
