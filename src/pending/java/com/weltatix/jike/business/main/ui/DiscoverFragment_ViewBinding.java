/*
 * Binds each view of DiscoverFragment by id from the given root and clears the fields again on
 * unbind. Every lookup uses ButterKnife's required-view helpers, which throw when an id is absent
 * or, for the typed lookups, when the view has another class. A layout change that drops or
 * retypes one of these ids therefore fails at bind time.
 */
package com.weltatix.jike.business.main.ui;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltatix.jike.R;
import com.weltatix.jike.view.widget.appbarrefresh.RefreshAppBarLayout;

public class DiscoverFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind; a null value marks the bindings as cleared.
   */
  private DiscoverFragment target;

  public DiscoverFragment_ViewBinding(DiscoverFragment target, View source) {
    this.target = target;

    target.mLaySearchContainer = Utils.findRequiredView(source, R.id.lay_search_container, "field 'mLaySearchContainer'");
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mIvScan = Utils.findRequiredViewAsType(source, R.id.iv_scan, "field 'mIvScan'", ImageView.class);
    target.mToolbarShadow = Utils.findRequiredView(source, R.id.toolbar_shadow, "field 'mToolbarShadow'");
    target.mAppbarLayout = Utils.findRequiredViewAsType(source, R.id.lay_app_bar, "field 'mAppbarLayout'", RefreshAppBarLayout.class);
    target.mLayHeaderContainer = Utils.findRequiredViewAsType(source, R.id.lay_header_container, "field 'mLayHeaderContainer'", ViewGroup.class);
    target.mTabBottomLine = Utils.findRequiredView(source, R.id.tab_bottom_line, "field 'mTabBottomLine'");
    target.mLayDiscoverContainer = Utils.findRequiredViewAsType(source, R.id.lay_discover_container, "field 'mLayDiscoverContainer'", ViewGroup.class);
  }

  @Override
  public void unbind() {
    DiscoverFragment target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to the released views while the fragment
    // object lives on.
    target.mLaySearchContainer = null;
    target.mToolbar = null;
    target.mIvScan = null;
    target.mToolbarShadow = null;
    target.mAppbarLayout = null;
    target.mLayHeaderContainer = null;
    target.mTabBottomLine = null;
    target.mLayDiscoverContainer = null;
  }
}
