/*
 * Butter Knife binder whose bind call returns a new NotifyCloseAction built from the target,
 * finder and source.
 */
package com.weltatix.jike.view.holder.message;

import butterknife.Unbinder;

public final class MessageViewHolder_ViewBinder implements butterknife.internal.ViewBinder<MessageViewHolder> {
    @Override
    public Unbinder bind(butterknife.internal.Finder finder, MessageViewHolder target, Object source) {
        return new NotifyCloseAction<>(target, finder, source);
    }
}
