package com.weltatix.jike.view.holder.comment;

import butterknife.Unbinder;

public final class CommentViewHolder_ViewBinder implements butterknife.a.d_2<CommentViewHolder> {
    @Override
    public Unbinder bind(butterknife.a.a_2 finder, CommentViewHolder target, Object source) {
        return new CommentViewHolder_ViewBinding<>(target, finder, source);
    }
}
