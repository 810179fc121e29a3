/*
 * Attaches a SearchHeaderPresenter to a header view by looking up three required views, a
 * LinearLayout, a TextView and a ViewGroup, and storing them in the presenter's fields; unbind
 * reverses this exactly once.
 */
package com.weltatix.jike.bu.main.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public final class SearchHeaderPresenter_ViewBinding implements Unbinder {
    private SearchHeaderPresenter target;

    public SearchHeaderPresenter_ViewBinding(SearchHeaderPresenter target, View view) {
        this.target = target;
        target.laySearch = Utils.findRequiredViewAsType(view, 2131362670, "field 'laySearch'", LinearLayout.class);
        target.tvSearchHint = Utils.findRequiredViewAsType(view, 2131363479, "field 'tvSearchHint'", TextView.class);
        // Typed only as ViewGroup, so any container class in the layout passes the cast.
        target.layIcons = Utils.findRequiredViewAsType(view, 2131362634, "field 'layIcons'", ViewGroup.class);
    }

    @Override
    public void unbind() {
        // Reading into a local first lets the method null this.target and still clear the
        // presenter's fields.
        SearchHeaderPresenter target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.laySearch = null;
        target.tvSearchHint = null;
        target.layIcons = null;
    }
}
