/*
 * Butter Knife binding for HomeBannerAgent. The constructor finds the banner layout, view pager
 * and title in source and assigns them to the agent's package-private fields; findRequiredView
 * fails when an id is missing. unbind nulls those same fields and drops the target, so each
 * binding can be unbound only once.
 */
package com.weltatix.jike.ui.agent;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.weltatix.jike.R;
import com.weltatix.jike.view.widget.DiscoverTitle;
import com.weltatix.jike.view.widget.JikeViewPager;

public class HomeBannerAgent_ViewBinding<T extends HomeBannerAgent> implements Unbinder {
  protected T target;

  public HomeBannerAgent_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mBannerLayout = finder.findRequiredView(source, R.id.lay_banner, "field 'mBannerLayout'");
    target.mViewPager = finder.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", JikeViewPager.class);
    target.mDiscoverTitle = finder.findRequiredViewAsType(source, R.id.discover_title, "field 'mDiscoverTitle'", DiscoverTitle.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mBannerLayout = null;
    target.mViewPager = null;
    target.mDiscoverTitle = null;

    this.target = null;
  }
}
