/*
 * Binds the view with id lay_app_bar to RecommendFragment's mLayAppBar, and throws if that view is
 * absent or is not an AppBarLayout.
 */
package com.weltatix.jike.business.feed.ui;

import android.support.design.widget.AppBarLayout;
import android.view.View;

import butterknife.internal.Utils;

import com.weltatix.jike.R;
import com.weltatix.jike.ui.fragment.JListFragment_ViewBinding;

public class RecommendFragment_ViewBinding extends JListFragment_ViewBinding {
    private RecommendFragment target;

    public RecommendFragment_ViewBinding(RecommendFragment target, View source) {
        super(target, source);
        this.target = target;

        target.mLayAppBar = Utils.findRequiredViewAsType(source, R.id.lay_app_bar, "field 'mLayAppBar'", AppBarLayout.class);
    }
}
