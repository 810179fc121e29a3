/*
 * Assigns a topic row's icon and four text views (content, label, choose, description) to the
 * holder, and unbind reverses that. Unbind empties target together with the five fields, so a
 * repeated unbind throws IllegalStateException instead of clearing twice.
 */
package com.weltatix.jike.business.search.ui.startpage.posttopic;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltatix.jike.R;

public final class SearchPostTopicViewHolder_ViewBinding implements Unbinder {
    private SearchPostTopicViewHolder target;

    /**
     * All five lookups must succeed: a missing ID or a view of the wrong class ends construction
     * with an exception, and any fields already assigned keep their values.
     */
    public SearchPostTopicViewHolder_ViewBinding(SearchPostTopicViewHolder searchPostTopicViewHolder, View view) {
        this.target = searchPostTopicViewHolder;
        searchPostTopicViewHolder.ivTopic = Utils.findRequiredViewAsType(view, R.id.iv_topic, "field 'ivTopic'", ImageView.class);
        searchPostTopicViewHolder.tvContent = Utils.findRequiredViewAsType(view, R.id.tvContent, "field 'tvContent'", TextView.class);
        searchPostTopicViewHolder.tvLabel = Utils.findRequiredViewAsType(view, R.id.tv_label, "field 'tvLabel'", TextView.class);
        searchPostTopicViewHolder.tvChoose = Utils.findRequiredViewAsType(view, R.id.tv_choose, "field 'tvChoose'", TextView.class);
        searchPostTopicViewHolder.tvDescription = Utils.findRequiredViewAsType(view, R.id.tvDescription, "field 'tvDescription'", TextView.class);
    }

    public void unbind() {
        SearchPostTopicViewHolder searchPostTopicViewHolder = this.target;
        if (searchPostTopicViewHolder != null) {
            this.target = null;
            searchPostTopicViewHolder.ivTopic = null;
            searchPostTopicViewHolder.tvContent = null;
            searchPostTopicViewHolder.tvLabel = null;
            searchPostTopicViewHolder.tvChoose = null;
            searchPostTopicViewHolder.tvDescription = null;
            return;
        }
        // Reached only when target is already null, that is, after an earlier unbind.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
