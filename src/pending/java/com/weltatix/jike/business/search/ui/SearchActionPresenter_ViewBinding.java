/*
 * Gives a SearchActionPresenter its back button, search icon and title TextView from the source
 * view, then releases all three on unbind, which may be called only once.
 */
package com.weltatix.jike.business.search.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltatix.jike.R;

public final class SearchActionPresenter_ViewBinding implements Unbinder {
    private SearchActionPresenter target;

    public SearchActionPresenter_ViewBinding(SearchActionPresenter target, View source) {
        this.target = target;

        // btnBack and ivSearchIcon are fetched as plain Views with no cast, so only their presence
        // is checked.
        target.btnBack = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack'");
        target.ivSearchIcon = Utils.findRequiredView(source, R.id.iv_search_icon, "field 'ivSearchIcon'");
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    }

    @Override
    public void unbind() {
        SearchActionPresenter target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btnBack = null;
        target.ivSearchIcon = null;
        target.tvTitle = null;
    }
}
