/*
 * Wires a TopicDiscoverCategoryViewHolder to its item view with Butter Knife: the constructor
 * stores one required TextView in tvTitle, and unbind later clears it, once only.
 */
package com.weltatix.jike.bu.main.ui.mytopics.topicdiscover;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.weltatix.jike.R;

public class TopicDiscoverCategoryViewHolder_ViewBinding implements Unbinder {
    private TopicDiscoverCategoryViewHolder target;

    public TopicDiscoverCategoryViewHolder_ViewBinding(TopicDiscoverCategoryViewHolder target, View view) {
        this.target = target;
        // The lookup uses R.id.tvShareCount; the field description is used only in the exception
        // thrown if that view is absent or is not a TextView.
        target.tvTitle = Utils.findRequiredViewAsType(view, R.id.tvShareCount, "field 'tvTitle'", TextView.class);
    }

    @Override
    public void unbind() {
        TopicDiscoverCategoryViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tvTitle = null;
    }
}
