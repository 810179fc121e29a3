/*
 * Binds a title row in a comment list: sets the title text and shows an order control only when
 * the item enables ordering. When the row sits in a CommentDetailActivity, the constructor
 * registers the order view with that activity once. While the view is visible, it is passed to the
 * activity's showOrderView at each bind and again on each OrderChangedEvent, which arrives only
 * while the holder is attached. Under any other host, the order view is shown or hidden but never
 * passed on.
 */
package com.weltatix.jike.business.comment.ui;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.weltatix.jike.R;
import com.weltatix.jike.business.comment.event.OrderChangedEvent;
import com.weltatix.jike.business.comment.domain.CommentTitle;
import com.weltatix.jike.core.scaffold.recyclerview.ViewHolderHost;
import com.weltatix.jike.core.util.ActivityUtils;
import com.weltatix.jike.library.data.server.meta.type.message.Comment;
import com.weltatix.jike.global.event.EventBusManager;

import org.greenrobot.eventbus.Subscribe;

public class CommentTitleViewHolder extends BaseCommentViewHolder {
    private final TextView titleView;
    private final TextView orderView;

    public CommentTitleViewHolder(View itemView, ViewHolderHost host) {
        super(itemView, host);
        titleView = (TextView) itemView.findViewById(R.id.tv_comments_title);
        orderView = (TextView) itemView.findViewById(R.id.tv_order);
        // Only a CommentDetailActivity host gets the order view registered. Registration happens
        // once per holder, not on every bind.
        Activity act = ActivityUtils.getActivity(itemView.getContext());
        if (act instanceof CommentDetailActivity) {
            ((CommentDetailActivity) act).registerOrderView(orderView);
        }
    }

    @Override
    public void bind(Comment item, int index) {
        // Items that are not CommentTitle change nothing, so both views keep whatever text and
        // visibility an earlier bind gave them.
        if (item instanceof CommentTitle) {
            CommentTitle title = (CommentTitle) item;
            titleView.setText(title.title);
            // Visibility must be set before updateOrderVisibility, because that method acts only
            // on a visible order view.
            orderView.setVisibility(title.enableOrder ? View.VISIBLE : View.GONE);

            updateOrderVisibility();
        }
    }

    private void updateOrderVisibility() {
        // A GONE order view is skipped, so the activity receives it only when the bound title
        // enables ordering.
        if (orderView.getVisibility() == View.VISIBLE) {
            Activity act = ActivityUtils.getActivity(itemView.getContext());
            if (act instanceof CommentDetailActivity) {
                ((CommentDetailActivity) act).showOrderView(orderView);
            }
        }
    }

    /**
     * Events arrive only between onAttach and onDetach, since registration follows attachment.
     */
    @Subscribe
    public void onEvent(OrderChangedEvent event) {
        updateOrderVisibility();
    }


    @Override
    public void onAttach() {
        super.onAttach();
        EventBusManager.register(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        EventBusManager.unregister(this);
    }
}
