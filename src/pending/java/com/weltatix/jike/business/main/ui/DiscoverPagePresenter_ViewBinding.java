/*
 * Gives the Discover category pager its tab container view, which setupTabs shows once category
 * titles have arrived.
 */
package com.weltatix.jike.business.main.ui;

import android.view.View;

import butterknife.internal.Utils;

import com.weltatix.jike.R;
import com.weltatix.jike.ui.presenter.PagerFragmentPresenter_ViewBinding;

/**
 * Binds mLayTabContainer after the base binding has bound the PagerFragmentPresenter fields.
 */
public class DiscoverPagePresenter_ViewBinding extends PagerFragmentPresenter_ViewBinding {
  private DiscoverPagePresenter target;

  public DiscoverPagePresenter_ViewBinding(DiscoverPagePresenter target, View source) {
    super(target, source);

    this.target = target;

    // A layout without lay_tab_container makes this constructor fail instead of leaving the field
    // null.
    target.mLayTabContainer = Utils.findRequiredView(source, R.id.lay_tab_container, "field 'mLayTabContainer'");
  }
}
