/*
 * Connects a BaseTopicViewHolder to its layout. The constructor looks up the picture and content
 * views by id in the row view and stores them in the holder's fields, and unbind later clears both
 * fields and the stored holder.
 */
package com.weltatix.jike.business.core.viewholder.topic;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltatix.jike.R;

public class BaseTopicViewHolder_ViewBinding implements Unbinder {
    private BaseTopicViewHolder target;

    public BaseTopicViewHolder_ViewBinding(BaseTopicViewHolder target, View source) {
        this.target = target;

        target.ivTopicPic = Utils.findRequiredViewAsType(source, R.id.iv_topic_pic, "field 'ivTopicPic'", ImageView.class);
        target.tvTopicContent = Utils.findRequiredViewAsType(source, R.id.tv_topic_content, "field 'tvTopicContent'", TextView.class);
    }

    @Override
    public void unbind() {
        BaseTopicViewHolder target = this.target;
        // A second unbind call fails here, because the first one has already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivTopicPic = null;
        target.tvTopicContent = null;
    }
}
