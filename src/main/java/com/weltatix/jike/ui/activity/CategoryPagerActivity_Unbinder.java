/*
 * Binds the category pager screen's nine required views after the parent binds its optional
 * toolbar. Unbind follows the same order: the parent first, then these fields.
 */
package com.weltatix.jike.ui.activity;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.widget.ImageView;

import butterknife.internal.Finder;

import com.weltatix.jike.R;
import com.weltatix.jike.ui.activity.base.JikeActivity_ViewBinding;
import com.weltatix.jike.view.widget.ExpandView;
import com.weltatix.jike.view.widget.JViewPager;

public class CategoryPagerActivity_Unbinder<T extends CategoryPagerActivity> extends JikeActivity_ViewBinding<T> {
  public CategoryPagerActivity_Unbinder(T target, Finder finder, Object source) {
    super(target, finder, source);

    // Each required lookup throws when the id is absent from the layout. The typed lookups also
    // throw when the view is not of the given class, naming the field in the message.
    target.mExpandView = finder.findRequiredViewAsType(source, R.id.animView, "field 'mExpandView'", ExpandView.class);
    target.mFakeScrim = finder.findRequiredView(source, R.id.fake_scrim, "field 'mFakeScrim'");
    target.mIvBg = finder.findRequiredViewAsType(source, R.id.iv_bg, "field 'mIvBg'", ImageView.class);
    target.mIvBg2 = finder.findRequiredViewAsType(source, R.id.iv_bg_2, "field 'mIvBg2'", ImageView.class);
    target.mIvIcon = finder.findRequiredViewAsType(source, R.id.iv_icon, "field 'mIvIcon'", ImageView.class);
    target.mLayAppBar = finder.findRequiredViewAsType(source, R.id.lay_app_bar, "field 'mLayAppBar'", AppBarLayout.class);
    target.mLayProgress = finder.findRequiredView(source, R.id.lay_progress, "field 'mLayProgress'");
    target.mTabLayout = finder.findRequiredViewAsType(source, R.id.tabs, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = finder.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", JViewPager.class);
  }

  @Override
  public void unbind() {
    // Kept locally because the parent's unbind nulls this.target. The parent also throws on a
    // second unbind, so these fields are cleared only once.
    T target = this.target;
    super.unbind();

    target.mExpandView = null;
    target.mFakeScrim = null;
    target.mIvBg = null;
    target.mIvBg2 = null;
    target.mIvIcon = null;
    target.mLayAppBar = null;
    target.mLayProgress = null;
    target.mTabLayout = null;
    target.mViewPager = null;
  }
}
