/*
 * Gives Butter Knife the binder for BaseCommentViewHolder: bind wraps target, finder and source in
 * a new BaseCommentViewHolder_ViewBinding and returns it as the Unbinder.
 */
package com.weltatix.jike.view.holder.comment;

import butterknife.Unbinder;

public final class BaseCommentViewHolder_ViewBinder implements butterknife.internal.ViewBinder<BaseCommentViewHolder> {
    @Override
    public Unbinder bind(butterknife.internal.Finder finder, BaseCommentViewHolder target, Object source) {
        return new BaseCommentViewHolder_ViewBinding<>(target, finder, source);
    }
}
