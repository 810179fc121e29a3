/*
 * Fills TopicRankActivity's tab strip and pager fields from the tab and view_pager ids after the
 * base activity binding has run; a missing id or a wrong view type makes the constructor throw.
 */
package com.weltatix.jike.business.rank.ui;

import android.support.design.widget.TabLayout;
import android.view.View;

import butterknife.internal.Utils;

import com.weltatix.jike.R;
import com.weltatix.jike.ui.activity.JActivity_ViewBinding;
import com.weltatix.jike.view.widget.JViewPager;

public class TopicRankActivity_ViewBinding<T extends TopicRankActivity> extends JActivity_ViewBinding<T> {
    public TopicRankActivity_ViewBinding(T target, View source) {
        super(target, source);

        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab, "field 'mTabLayout'", TabLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", JViewPager.class);
    }
}
