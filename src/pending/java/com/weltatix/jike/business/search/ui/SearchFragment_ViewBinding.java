/*
 * Binds the lay_history_container view of a SearchFragment layout to its mLayHistoryContainer
 * field and nulls that field on unbind, with the list fragment binding it extends handling the
 * inherited fields.
 */
package com.weltatix.jike.business.search.ui;

import android.view.View;
import android.view.ViewGroup;

import butterknife.internal.Utils;

import com.weltatix.jike.R;
import com.weltatix.jike.ui.fragment.JListFragment_ViewBinding;

public class SearchFragment_ViewBinding extends JListFragment_ViewBinding {
    private SearchFragment target;

    /**
     * The parent binding runs first to set the inherited fields, then lay_history_container must
     * exist as a ViewGroup.
     */
    public SearchFragment_ViewBinding(SearchFragment target, View source) {
        super(target, source);
        this.target = target;

        target.mLayHistoryContainer = Utils.findRequiredViewAsType(source, R.id.lay_history_container, "field 'mLayHistoryContainer'", ViewGroup.class);
    }

    @Override
    public void unbind() {
        SearchFragment target = this.target;
        // A second unbind throws here, because the first one sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mLayHistoryContainer = null;

        // This class's field is cleared before the parent unbinds its own fields.
        super.unbind();
    }

}
