/*
 * Base binding for search start page fragments: the constructor stores the fragment and fills its
 * layContainer from id layContainer, and unbind nulls that field.
 * SearchHistoryFlowFragment_ViewBinding and SearchTopicDiscoverContainerFragment_ViewBinding
 * extend this class and call its constructor first.
 */
package com.weltatix.jike.business.search.ui.startpage;

import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltatix.jike.R;

public class SearchStartPageFragment_ViewBinding implements Unbinder {
    private SearchStartPageFragment target;

    public SearchStartPageFragment_ViewBinding(SearchStartPageFragment target, View source) {
        this.target = target;

        target.layContainer = Utils.findRequiredViewAsType(source, R.id.layContainer, "field 'layContainer'", ViewGroup.class);
    }

    @Override
    public void unbind() {
        SearchStartPageFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.layContainer = null;
    }
}
