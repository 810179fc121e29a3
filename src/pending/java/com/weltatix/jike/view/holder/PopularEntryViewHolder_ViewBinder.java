/*
 * Gives Butter Knife the binder for PopularEntryViewHolder: bind builds a
 * PopularEntryViewHolder_ViewBinding from target, finder and source.
 */
package com.weltatix.jike.view.holder;

import butterknife.Unbinder;

public final class PopularEntryViewHolder_ViewBinder implements butterknife.a.d_2<PopularEntryViewHolder> {
    @Override
    public Unbinder bind(butterknife.a.a_2 finder, PopularEntryViewHolder target, Object source) {
        return new PopularEntryViewHolder_ViewBinding<>(target, finder, source);
    }
}
