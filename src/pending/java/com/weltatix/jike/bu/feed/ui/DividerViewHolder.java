/*
 * Shows a SplitBar feed item as a line of text in tvContent and hands interaction on clickableView
 * to onItemClicked. onBind runs the base class's bindFeedItem before writing the text. onStart
 * passes canHandleEvent and handleEvent as method references into the chain started on
 * clickableView, so isClickEnabled is read on each call rather than once at bind time.
 */
package com.weltatix.jike.bu.feed.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.weltatix.jike.R;
import com.weltatix.jike.bu.feed.ui.base.BaseFeedViewHolder;
import com.weltatix.jike.core.scaffold.recyclerview.RecyclerHost;
import com.weltatix.jike.library.data.server.meta.type.SplitBar;

import f.g.a.c.a;

import j.z;

public class DividerViewHolder extends BaseFeedViewHolder<SplitBar> {

    @BindView(R.id.tv_content)
    TextView tvContent;

    public DividerViewHolder(View itemView, RecyclerHost host) {
        super(itemView, host);
    }

    @Override
    protected void onBind(SplitBar oldItem, SplitBar newItem, int position) {
        super.bindFeedItem(oldItem, newItem, position);
        // newItem is dereferenced directly, so a null item throws here.
        tvContent.setText(newItem.text);
    }

    private void handleEvent(z data) {
        onItemClicked();
    }

    private boolean canHandleEvent(z data) {
        return isClickEnabled();
    }

    @Override
    public void onStart() {
        super.onStart();

        // Forward clicks while the item accepts them
        a.b(clickableView)
                .Q(this::canHandleEvent)
                .I(this::handleEvent)
                .a();
    }
}
