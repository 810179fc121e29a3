/*
 * Looks up the root row, the content text and the more area and label of DiscoverTitle by id, with
 * ButterKnife's required-view lookup throwing if one is missing; unbind sets all four fields back
 * to null.
 */
package com.weltatix.jike.view.widget;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltatix.jike.R;

public class DiscoverTitle_ViewBinding implements Unbinder {
    private DiscoverTitle target;

    public DiscoverTitle_ViewBinding(DiscoverTitle target, View source) {
        this.target = target;

        target.rootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'rootView'", LinearLayout.class);
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
        target.layMore = Utils.findRequiredView(source, R.id.lay_more, "field 'layMore'");
        target.tvMore = Utils.findRequiredViewAsType(source, R.id.tv_more, "field 'tvMore'", TextView.class);
    }

    @Override
    public void unbind() {
        DiscoverTitle target = this.target;
        // The target is cleared on the first unbind, so a second call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rootView = null;
        target.tvContent = null;
        target.layMore = null;
        target.tvMore = null;
    }
}
