/*
 * Gives Butter Knife the binder for CommentConversationViewHolder: bind wraps target, finder and
 * source in a new CommentConversationViewHolder_ViewBinding, returned as the Unbinder.
 */
package com.weltatix.jike.view.holder.comment;

import butterknife.Unbinder;

public final class CommentConversationViewHolder_ViewBinder implements butterknife.internal.ViewBinder<CommentConversationViewHolder> {
    @Override
    public Unbinder bind(butterknife.internal.Finder finder, CommentConversationViewHolder target, Object source) {
        return new CommentConversationViewHolder_ViewBinding<>(target, finder, source);
    }
}
