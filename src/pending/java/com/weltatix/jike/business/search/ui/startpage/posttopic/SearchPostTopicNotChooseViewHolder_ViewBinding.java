/*
 * Connects a topic row's icon, content text and choose label to the holder's fields, and clears
 * them on unbind. The constructor keeps the holder in target; unbind nulls target along with the
 * three fields, so a second unbind finds target null and throws IllegalStateException.
 */
package com.weltatix.jike.business.search.ui.startpage.posttopic;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltatix.jike.R;

public final class SearchPostTopicNotChooseViewHolder_ViewBinding implements Unbinder {
    private SearchPostTopicNotChooseViewHolder target;

    public SearchPostTopicNotChooseViewHolder_ViewBinding(SearchPostTopicNotChooseViewHolder searchPostTopicNotChooseViewHolder, View view) {
        this.target = searchPostTopicNotChooseViewHolder;
        // Each lookup throws if the ID is absent from the view or the view found is not of the
        // given class; the quoted field name is used in that message.
        searchPostTopicNotChooseViewHolder.ivTopic = Utils.findRequiredViewAsType(view, R.id.iv_topic, "field 'ivTopic'", ImageView.class);
        searchPostTopicNotChooseViewHolder.tvContent = Utils.findRequiredViewAsType(view, R.id.tvContent, "field 'tvContent'", TextView.class);
        searchPostTopicNotChooseViewHolder.tvChoose = Utils.findRequiredViewAsType(view, R.id.tv_choose, "field 'tvChoose'", TextView.class);
    }

    public void unbind() {
        SearchPostTopicNotChooseViewHolder searchPostTopicNotChooseViewHolder = this.target;
        if (searchPostTopicNotChooseViewHolder != null) {
            this.target = null;
            searchPostTopicNotChooseViewHolder.ivTopic = null;
            searchPostTopicNotChooseViewHolder.tvContent = null;
            searchPostTopicNotChooseViewHolder.tvChoose = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
