/*
 * Binds a TopicCategoryViewHolder's title TextView from id tv_title when constructed and clears it
 * in unbind, which rejects a second call with IllegalStateException.
 */
package com.weltatix.jike.business.search.ui.startpage.findtopic;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltatix.jike.R;

public class TopicCategoryViewHolder_ViewBinding implements Unbinder {
    private TopicCategoryViewHolder target;

    public TopicCategoryViewHolder_ViewBinding(TopicCategoryViewHolder target, View view) {
        this.target = target;

        target.tvTitle = Utils.findRequiredViewAsType(view, R.id.tv_title, "field 'tvTitle'", TextView.class);
    }

    @Override
    public void unbind() {
        TopicCategoryViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is nulled before the field so that the guard above catches repeated calls.
        this.target = null;

        target.tvTitle = null;
    }
}
