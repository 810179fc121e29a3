/*
 * Binds and releases the three views of SearchInteractTopicViewHolder. The constructor finds each
 * view by id in the item view and assigns it to the holder's field; Utils fails with the field
 * description if a view is missing or of the wrong type. unbind clears the fields again.
 */
package com.weltatix.jike.business.search.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltatix.jike.R;

public class SearchInteractTopicViewHolder_ViewBinding implements Unbinder {
    private SearchInteractTopicViewHolder target;

    public SearchInteractTopicViewHolder_ViewBinding(SearchInteractTopicViewHolder target, View source) {
        this.target = target;

        target.tvTopicContent = Utils.findRequiredViewAsType(source, R.id.tv_topic_content, "field 'tvTopicContent'", TextView.class);
        target.ivTopicPic = Utils.findRequiredViewAsType(source, R.id.iv_topic_pic, "field 'ivTopicPic'", ImageView.class);
        target.tvDetail = Utils.findRequiredViewAsType(source, R.id.tv_detail, "field 'tvDetail'", TextView.class);
    }

    @Override
    public void unbind() {
        SearchInteractTopicViewHolder target = this.target;
        // Because target is nulled on the first unbind, a second unbind throws; this also drops
        // the binding's reference to the holder.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTopicContent = null;
        target.ivTopicPic = null;
        target.tvDetail = null;
    }
}
