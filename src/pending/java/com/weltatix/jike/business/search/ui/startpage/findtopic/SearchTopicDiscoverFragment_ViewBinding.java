/*
 * Fills a SearchTopicDiscoverFragment's container and ivShadow fields from its view and clears
 * both on unbind, which throws if it runs a second time.
 */
package com.weltatix.jike.business.search.ui.startpage.findtopic;

import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltatix.jike.R;

public final class SearchTopicDiscoverFragment_ViewBinding implements Unbinder {
    private SearchTopicDiscoverFragment target;

    public SearchTopicDiscoverFragment_ViewBinding(SearchTopicDiscoverFragment target, View source) {
        this.target = target;

        // The field named container is filled from id layContainer.
        target.container = Utils.findRequiredViewAsType(source, R.id.layContainer, "field 'container'", ViewGroup.class);
        // ivShadow gets the found View without a type cast.
        target.ivShadow = Utils.findRequiredView(source, R.id.iv_shadow, "field 'ivShadow'");
    }

    @Override
    public void unbind() {
        SearchTopicDiscoverFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.container = null;
        target.ivShadow = null;
    }
}
