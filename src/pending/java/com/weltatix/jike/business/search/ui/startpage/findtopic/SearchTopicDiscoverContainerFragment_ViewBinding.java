/*
 * Adds a RgViewPager and an error-container ViewGroup to the layContainer that
 * SearchStartPageFragment_ViewBinding binds on a SearchTopicDiscoverContainerFragment.
 */
package com.weltatix.jike.business.search.ui.startpage.findtopic;

import android.view.View;
import android.view.ViewGroup;

import butterknife.internal.Utils;

import com.weltatix.jike.R;
import com.weltatix.jike.business.search.ui.startpage.SearchStartPageFragment_ViewBinding;
import com.weltatix.jike.library.mod_scaffold.widget.viewpager.RgViewPager;

public final class SearchTopicDiscoverContainerFragment_ViewBinding extends SearchStartPageFragment_ViewBinding {
  private SearchTopicDiscoverContainerFragment target;

  public SearchTopicDiscoverContainerFragment_ViewBinding(SearchTopicDiscoverContainerFragment target, View source) {
    // Binds layContainer first, and the unbind inherited from that parent is not extended here.
    super(target, source);
    this.target = target;

    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", RgViewPager.class);
    // Throws if lay_error_container is absent or is not a ViewGroup.
    target.layErrorContainer = Utils.findRequiredViewAsType(source, R.id.lay_error_container, "field 'layErrorContainer'", ViewGroup.class);
  }
}
