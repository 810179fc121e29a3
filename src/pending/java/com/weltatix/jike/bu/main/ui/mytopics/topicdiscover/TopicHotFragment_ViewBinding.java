/*
 * Binds five required views of TopicHotFragment's layout: a PullRefreshLayout, a content view, two
 * ViewGroups and a RgViewPager. The lookups run in order, and the first missing or mistyped view
 * throws, leaving the fields after it unassigned. unbind detaches the target, so another call
 * throws.
 */
package com.weltatix.jike.bu.main.ui.mytopics.topicdiscover;

import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltatix.jike.library.mod_scaffold.widget.viewpager.RgViewPager;
import com.weltatix.jike.view.widget.refresh.PullRefreshLayout;

public final class TopicHotFragment_ViewBinding implements Unbinder {
    private TopicHotFragment target;

    public TopicHotFragment_ViewBinding(TopicHotFragment target, View view) {
        this.target = target;
        target.layPullRefresh = Utils.findRequiredViewAsType(view, 2131362662, "field 'layPullRefresh'", PullRefreshLayout.class);
        target.layContent = Utils.findRequiredView(view, 2131362418, "field 'layContent'");
        target.layContainer = Utils.findRequiredViewAsType(view, 2131362414, "field 'layContainer'", ViewGroup.class);
        target.viewPager = Utils.findRequiredViewAsType(view, 2131363533, "field 'viewPager'", RgViewPager.class);
        target.layErrorContainer = Utils.findRequiredViewAsType(view, 2131362625, "field 'layErrorContainer'", ViewGroup.class);
    }

    @Override
    public void unbind() {
        TopicHotFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Clears in the same order the constructor assigned, leaving none of the five views
        // referenced.
        target.layPullRefresh = null;
        target.layContent = null;
        target.layContainer = null;
        target.viewPager = null;
        target.layErrorContainer = null;
    }
}
