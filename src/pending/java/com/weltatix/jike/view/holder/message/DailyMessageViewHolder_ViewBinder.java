/*
 * Binder for DailyMessageViewHolder; bind returns a new DailyMessageViewHolder_Unbinder built from
 * the target, finder and source.
 */
package com.weltatix.jike.view.holder.message;

import butterknife.Unbinder;

public final class DailyMessageViewHolder_ViewBinder implements butterknife.a.d_2<DailyMessageViewHolder> {
    @Override
    public Unbinder bind(butterknife.a.a_2 finder, DailyMessageViewHolder target, Object source) {
        return new DailyMessageViewHolder_Unbinder<>(target, finder, source);
    }
}
