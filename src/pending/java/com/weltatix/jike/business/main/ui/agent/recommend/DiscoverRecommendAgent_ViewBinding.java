/*
 * Binds a DiscoverRecommendAgent's two views: the constructor looks each up in the source view and
 * writes it into the agent's fields, and unbind later clears them.
 */
package com.weltatix.jike.business.main.ui.agent.recommend;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltatix.jike.R;
import com.weltatix.jike.view.widget.HorizontalScrollLayout;

public class DiscoverRecommendAgent_ViewBinding implements Unbinder {
    private DiscoverRecommendAgent target;

    public DiscoverRecommendAgent_ViewBinding(DiscoverRecommendAgent target, View source) {
        this.target = target;

        // A missing id, or a view of another type, fails here with an error naming the field.
        target.mLayContainer = Utils.findRequiredViewAsType(source, R.id.lay_container, "field 'mLayContainer'", HorizontalScrollLayout.class);
        target.mTvMore = Utils.findRequiredViewAsType(source, R.id.tv_more, "field 'mTvMore'", TextView.class);
    }

    @Override
    public void unbind() {
        DiscoverRecommendAgent target = this.target;
        // A second unbind call fails here, since the first one left target null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the fields means no later call can reach this agent through the
        // binding.
        this.target = null;

        target.mLayContainer = null;
        target.mTvMore = null;
    }
}
