/*
 * Binds the search layout and the hint text view from a source view onto a SearchHeaderPresenter's
 * fields, and unbind sets those fields back to null.
 */
package com.weltatix.jike.business.main.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltatix.jike.R;
import com.weltatix.jike.core.da.view.DaLinearLayout;

public final class SearchHeaderPresenter_ViewBinding implements Unbinder {
    private SearchHeaderPresenter target;

    /**
     * Both views are required. laySearch must be a DaLinearLayout, not just any LinearLayout, or
     * the type check throws.
     */
    public SearchHeaderPresenter_ViewBinding(SearchHeaderPresenter target, View source) {
        this.target = target;

        target.laySearch = Utils.findRequiredViewAsType(source, R.id.lay_search, "field 'laySearch'", DaLinearLayout.class);
        target.tvSearchHint = Utils.findRequiredViewAsType(source, R.id.tv_search_hint, "field 'tvSearchHint'", TextView.class);
    }

    @Override
    public void unbind() {
        SearchHeaderPresenter target = this.target;
        // unbind works only once, because target is cleared on the first call and any later call
        // throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the presenter's references to the views after unbinding.
        target.laySearch = null;
        target.tvSearchHint = null;
    }
}
