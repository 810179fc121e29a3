/*
 * ButterKnife binding that sets DiscoverBannerAgent.loopPager from the view_pager view in source
 * and clears it on unbind. A second unbind throws, because target is set to null on the first.
 */
package com.weltatix.jike.business.main.ui.agent;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltatix.jike.R;
import com.weltatix.jike.view.widget.LoopPager;

public class DiscoverBannerAgent_ViewBinding implements Unbinder {
    private DiscoverBannerAgent target;

    public DiscoverBannerAgent_ViewBinding(DiscoverBannerAgent target, View source) {
        this.target = target;

        // Binding fails if view_pager is missing or is not a LoopPager.
        target.loopPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'loopPager'", LoopPager.class);
    }

    @Override
    public void unbind() {
        DiscoverBannerAgent target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.loopPager = null;
    }
}
