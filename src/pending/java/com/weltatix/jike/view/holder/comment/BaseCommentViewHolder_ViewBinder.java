package com.weltatix.jike.view.holder.comment;

import butterknife.Unbinder;

/**
 * Returns the Unbinder for this holder's bound views.
 */
public final class BaseCommentViewHolder_ViewBinder implements butterknife.a.d_2<BaseCommentViewHolder> {
    @Override
    public Unbinder bind(butterknife.a.a_2 finder, BaseCommentViewHolder target, Object source) {
        return new BaseCommentViewHolder_ViewBinding<>(target, finder, source);
    }
}
