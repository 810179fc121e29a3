/*
 * ButterKnife binding for the headline strip row: it finds the required HorizontalScrollLayout by
 * R.id.lay_rv_container, and unbind clears it, throwing if called twice.
 */
package com.weltatix.jike.business.core.viewholder.topic;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltatix.jike.R;
import com.weltatix.jike.view.widget.HorizontalScrollLayout;

public class HeadlineRecommendViewHolder_ViewBinding implements Unbinder {
    private HeadlineRecommendViewHolder target;

    public HeadlineRecommendViewHolder_ViewBinding(HeadlineRecommendViewHolder target, View source) {
        this.target = target;

        // initListeners sets the strip into this container, so the binding must already have run
        // when initListeners is called.
        target.layRvContainer = Utils.findRequiredViewAsType(source, R.id.lay_rv_container, "field 'layRvContainer'", HorizontalScrollLayout.class);
    }

    @Override
    public void unbind() {
        HeadlineRecommendViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.layRvContainer = null;
    }
}
