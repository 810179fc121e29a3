/*
 * Abstract base for message view holders: it passes the item view and host straight to JViewHolder
 * and reports the type "default" unless a subclass overrides getMessageType.
 */
package com.weltatix.jike.business.core.viewholder.message;

import android.view.View;

import com.weltatix.jike.business.core.viewholder.JViewHolder;
import com.weltatix.jike.core.scaffold.recyclerview.ViewHolderHost;

public abstract class BaseMessageViewHolder<T> extends JViewHolder<T> {
    public BaseMessageViewHolder(View itemView, ViewHolderHost host) {
        super(itemView, host);
    }

    public String getMessageType() {
        return "default";
    }
}
