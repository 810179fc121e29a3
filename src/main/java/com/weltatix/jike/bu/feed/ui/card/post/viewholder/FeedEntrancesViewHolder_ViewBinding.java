/*
 * Binds FeedEntrancesViewHolder's two ImageViews from its item view by id and releases them on
 * unbind. Each lookup is required and type-checked, so construction throws if either id is missing
 * or holds another view class.
 */
package com.weltatix.jike.bu.feed.ui.card.post.viewholder;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltatix.jike.R;

public final class FeedEntrancesViewHolder_ViewBinding implements Unbinder {
    /**
     * Holds the bound holder until unbind; null afterwards marks this binding as cleared.
     */
    private FeedEntrancesViewHolder target;

    public FeedEntrancesViewHolder_ViewBinding(FeedEntrancesViewHolder target, View source) {
        this.target = target;

        target.ivNearbyPost = Utils.findRequiredViewAsType(source, R.id.iv_nearby_post, "field 'ivNearbyPost'", ImageView.class);
        target.ivPopularPost = Utils.findRequiredViewAsType(source, R.id.iv_popular_post, "field 'ivPopularPost'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FeedEntrancesViewHolder target = this.target;
        // A second unbind throws here instead of nulling the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivNearbyPost = null;
        target.ivPopularPost = null;
    }
}
