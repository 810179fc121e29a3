/*
 * View holder for feed items built on AbsMultiViewHolder. It can take a factory, and it tags its
 * item view with itself under R.id.feed_view_holder only while the view is attached to a window.
 */
package com.weltatix.jike.business.feed.ui;

import android.view.View;

import com.weltatix.jike.R;
import com.weltatix.jike.business.core.viewholder.AbsMultiViewHolder;
import com.weltatix.jike.business.core.viewholder.JViewHolder;
import com.weltatix.jike.core.function.ViewHolderFactory;
import com.weltatix.jike.data.feed.FeedDto;
import com.weltatix.jike.lib.framework.ViewHolderHost;

public class FeedViewHolder extends AbsMultiViewHolder<FeedDto> {
    public FeedViewHolder(View itemView, ViewHolderHost viewHolderHost, ViewHolderFactory<View, ViewHolderHost, JViewHolder> factory) {
        // delegateFactory is set after the two-argument constructor returns, so it is still unset
        // while that constructor runs.
        this(itemView, viewHolderHost);
        delegateFactory = factory;
    }

    public FeedViewHolder(View itemView, ViewHolderHost host) {
        super(itemView, host);
        itemView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                v.setTag(R.id.feed_view_holder, FeedViewHolder.this);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                // Clearing the tag on detach means a detached view no longer points at this
                // holder.
                v.setTag(R.id.feed_view_holder, null);
            }
        });
    }
}
