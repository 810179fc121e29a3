/*
 * Gives Butter Knife the binder for CommentViewHolder: bind wraps target, finder and source in a
 * new CommentViewHolder_ViewBinding, returned as the Unbinder.
 */
package com.weltatix.jike.view.holder.comment;

import butterknife.Unbinder;

public final class CommentViewHolder_ViewBinder implements butterknife.internal.ViewBinder<CommentViewHolder> {
    @Override
    public Unbinder bind(butterknife.internal.Finder finder, CommentViewHolder target, Object source) {
        return new CommentViewHolder_ViewBinding<>(target, finder, source);
    }
}
