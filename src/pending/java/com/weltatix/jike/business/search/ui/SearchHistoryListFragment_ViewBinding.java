/*
 * Looks up the fragment's seven bound views by id in the given root view and stores them in its
 * fields; unbind sets all seven back to null and can run only once.
 */
package com.weltatix.jike.business.search.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.weltatix.jike.R;
import com.weltatix.jike.widget.view.FlowLayout;

public class SearchHistoryListFragment_ViewBinding implements Unbinder {
  private SearchHistoryListFragment target;

  /**
   * Each lookup requires the id to exist in source with the stated type, so the layout must
   * contain all seven views before the fragment uses them.
   */
  public SearchHistoryListFragment_ViewBinding(SearchHistoryListFragment target, View source) {
    this.target = target;

    target.mLayContainer = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.lay_container, "field 'mLayContainer'", ViewGroup.class);
    target.mLaySearchHistory = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.lay_search_history, "field 'mLaySearchHistory'", ViewGroup.class);
    target.mLayContainerSuggestion = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.lay_container_suggestion, "field 'mLayContainerSuggestion'", FlowLayout.class);
    target.mLayContainerHistory = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.lay_container_history, "field 'mLayContainerHistory'", FlowLayout.class);
    target.mIvClose = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'mIvClose'", ImageView.class);
    target.mTvEmpty = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'mTvEmpty'", TextView.class);
    target.mTvSuggestionTitle = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_suggestion_title, "field 'mTvSuggestionTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    SearchHistoryListFragment target = this.target;
    // target is nulled below, so a second unbind call reaches this throw instead of clearing
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLayContainer = null;
    target.mLaySearchHistory = null;
    target.mLayContainerSuggestion = null;
    target.mLayContainerHistory = null;
    target.mIvClose = null;
    target.mTvEmpty = null;
    target.mTvSuggestionTitle = null;
  }
}
