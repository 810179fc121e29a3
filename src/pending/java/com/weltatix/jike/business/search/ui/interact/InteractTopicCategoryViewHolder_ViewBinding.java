/*
 * Binds the title view of InteractTopicCategoryViewHolder by its id in the item view, and unbind
 * clears it again.
 */
package com.weltatix.jike.business.search.ui.interact;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltatix.jike.R;

public class InteractTopicCategoryViewHolder_ViewBinding implements Unbinder {
    private InteractTopicCategoryViewHolder target;

    public InteractTopicCategoryViewHolder_ViewBinding(InteractTopicCategoryViewHolder target, View source) {
        this.target = target;

        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    }

    @Override
    public void unbind() {
        InteractTopicCategoryViewHolder target = this.target;
        // Throws on a repeated unbind because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
    }
}
