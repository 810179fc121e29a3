/*
 * Binds the activity's views from the source view after the parent binding has run: mTabLayout to
 * R.id.tab and mViewPager to R.id.view_pager. findRequiredViewAsType throws if either view is
 * missing or of the wrong type.
 */
package com.weltatix.jike.business.rank.ui;

import android.support.design.widget.TabLayout;
import android.view.View;

import butterknife.internal.Utils;

import com.weltatix.jike.R;
import com.weltatix.jike.ui.activity.JActivity_ViewBinding;
import com.weltatix.jike.view.widget.JViewPager;

public class RankTopicActivity_ViewBinding extends JActivity_ViewBinding {
  private RankTopicActivity target;

  public RankTopicActivity_ViewBinding(RankTopicActivity target, View source) {
    super(target, source);
    this.target = target;

    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", JViewPager.class);
  }
}
