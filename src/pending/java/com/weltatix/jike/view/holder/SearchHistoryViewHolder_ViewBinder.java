/*
 * Creates the view binding for a SearchHistoryViewHolder and hands it back as the Unbinder.
 */
package com.weltatix.jike.view.holder;

import butterknife.Unbinder;

/**
 * Returns the Unbinder for this holder's bound views.
 */
public final class SearchHistoryViewHolder_ViewBinder implements butterknife.a.d_2<SearchHistoryViewHolder> {
    @Override
    public Unbinder bind(butterknife.a.a_2 finder, SearchHistoryViewHolder target, Object source) {
        // The constructor takes target first, then finder and source, unlike bind's parameter
        // order.
        return new SearchHistoryViewHolder_ViewBinding<>(target, finder, source);
    }
}
