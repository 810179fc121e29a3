/*
 * Assigns SearchHistoryFlowLayout's six @BindView fields from the inflated layout, looking up each
 * by id and checking it against its declared type, and clears them in unbind.
 */
package com.weltatix.jike.business.search.ui.widget;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltatix.jike.R;
import com.weltatix.jike.widget.view.FlowLayout;

public class SearchHistoryFlowLayout_ViewBinding implements Unbinder {
    private SearchHistoryFlowLayout target;

    public SearchHistoryFlowLayout_ViewBinding(SearchHistoryFlowLayout target, View source) {
        this.target = target;

        // Both plain containers only need to be ViewGroups, but the two chip areas must be
        // FlowLayout instances. A missing id or a view of another class makes Utils throw during
        // the ButterKnife.bind call in initView.
        target.mLayContainer = Utils.findRequiredViewAsType(source, R.id.lay_history_content, "field 'mLayContainer'", ViewGroup.class);
        target.mLaySearchHistory = Utils.findRequiredViewAsType(source, R.id.lay_search_history, "field 'mLaySearchHistory'", ViewGroup.class);
        target.mLayContainerSuggestion = Utils.findRequiredViewAsType(source, R.id.lay_container_suggestion, "field 'mLayContainerSuggestion'", FlowLayout.class);
        target.mLayContainerHistory = Utils.findRequiredViewAsType(source, R.id.lay_container_history, "field 'mLayContainerHistory'", FlowLayout.class);
        target.mIvClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'mIvClose'", ImageView.class);
        target.mTvSuggestionTitle = Utils.findRequiredViewAsType(source, R.id.tv_suggestion_title, "field 'mTvSuggestionTitle'", TextView.class);
    }

    @Override
    public void unbind() {
        SearchHistoryFlowLayout target = this.target;
        // unbind may run once. The first call nulls target, and a second one throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After unbind, any SearchHistoryFlowLayout method that touches these fields, such as
        // refresh or updateVisibility, would find them null.
        target.mLayContainer = null;
        target.mLaySearchHistory = null;
        target.mLayContainerSuggestion = null;
        target.mLayContainerHistory = null;
        target.mIvClose = null;
        target.mTvSuggestionTitle = null;
    }
}
