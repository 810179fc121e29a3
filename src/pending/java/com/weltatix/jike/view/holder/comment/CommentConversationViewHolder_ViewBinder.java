package com.weltatix.jike.view.holder.comment;

import butterknife.Unbinder;

/**
 * Returns the Unbinder for this holder's bound views.
 */
public final class CommentConversationViewHolder_ViewBinder implements butterknife.a.d_2<CommentConversationViewHolder> {
    @Override
    public Unbinder bind(butterknife.a.a_2 finder, CommentConversationViewHolder target, Object source) {
        return new CommentConversationViewHolder_ViewBinding<>(target, finder, source);
    }
}
