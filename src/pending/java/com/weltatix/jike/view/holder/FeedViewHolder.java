/*
 * Wraps a feed row and delegates drawing to an entity holder that FeedEntityHolderFactory creates
 * on the first bind. Later binds and scroll-idle updates go to that same holder with the item's
 * feedEntity.
 */
package com.weltatix.jike.view.holder;

import android.view.View;

import com.weltatix.jike.R;
import com.weltatix.jike.lib.framework.ViewHolderHost;
import com.weltatix.jike.model.bean.feed.FeedBean;
import com.weltatix.jike.ui.feed.FeedEntityHolderFactory;

public class FeedViewHolder extends JikeViewHolder<FeedBean> {

    private JikeViewHolder entityHolder;

    public FeedViewHolder(View itemView, ViewHolderHost host) {
        super(itemView, host);
        // The tag lets code that only has the row view get back to this holder.
        itemView.setTag(R.id.feed_view_holder,this);
    }

    @Override
    public void updateView(FeedBean item, int position) {
        if (entityHolder == null) {
            // Created only once, so a reused row keeps the holder type chosen for its first item.
            // If the factory returns null, nothing is drawn.
            entityHolder = FeedEntityHolderFactory.create(this, item);
        }

        if (entityHolder != null) {
            // The view is updated before setItem, so during updateView the entity holder's getItem
            // still returns the previous entity.
            entityHolder.updateView(item.feedEntity(), position);
            entityHolder.setItem(item.feedEntity());
        }
    }

    @Override
    public void updateViewWhenScrollIdle(FeedBean item, int position) {
        if (entityHolder != null) {
            entityHolder.updateViewWhenScrollIdle(item.feedEntity(), position);
        }
    }
}
