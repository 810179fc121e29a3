package com.weltatix.jike.view.holder.message;

import butterknife.Unbinder;

public final class MessageViewHolder_ViewBinder implements butterknife.a.d_2<MessageViewHolder> {
    @Override
    public Unbinder bind(butterknife.a.a_2 finder, MessageViewHolder target, Object source) {
        // Returns the Unbinder built from target, finder and source.
        return new NotifyCloseAction<>(target, finder, source);
    }
}
