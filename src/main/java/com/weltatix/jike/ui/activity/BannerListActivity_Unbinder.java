/*
 * Binds the banner list screen's views: only the parent's optional toolbar, which the parent's
 * unbind also clears.
 */
package com.weltatix.jike.ui.activity;

import butterknife.internal.Finder;

import com.weltatix.jike.ui.activity.base.JikeActivity_ViewBinding;

public class BannerListActivity_Unbinder<T extends BannerListActivity> extends JikeActivity_ViewBinding<T> {
  public BannerListActivity_Unbinder(T target, Finder finder, Object source) {
    super(target, finder, source);
  }
}
