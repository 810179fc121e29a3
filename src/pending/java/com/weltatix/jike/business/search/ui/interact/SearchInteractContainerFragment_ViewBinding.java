/*
 * Binds the view_pager view to mViewPager of a SearchInteractContainerFragment on top of the
 * SearchFragment binding, which also fills mLayHistoryContainer, and undoes both on unbind.
 */
package com.weltatix.jike.business.search.ui.interact;

import android.view.View;

import butterknife.internal.Utils;

import com.weltatix.jike.R;
import com.weltatix.jike.business.search.ui.SearchFragment_ViewBinding;
import com.weltatix.jike.view.widget.JViewPager;

public class SearchInteractContainerFragment_ViewBinding extends SearchFragment_ViewBinding {
    private SearchInteractContainerFragment target;

    /**
     * The parent binding runs first, then view_pager must exist as a JViewPager or binding fails
     * here.
     */
    public SearchInteractContainerFragment_ViewBinding(SearchInteractContainerFragment target, View source) {
        super(target, source);
        this.target = target;

        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", JViewPager.class);
    }

    @Override
    public void unbind() {
        SearchInteractContainerFragment target = this.target;
        // Guards against a repeated unbind, since target is set to null right after the check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mViewPager = null;

        // The parent unbind runs last, so mLayHistoryContainer is cleared after mViewPager.
        super.unbind();
    }

}
