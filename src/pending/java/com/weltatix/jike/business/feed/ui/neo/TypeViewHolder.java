/*
 * Abstract base that limits JViewHolder to TypeNeo subtypes and passes the row view and host on to
 * it unchanged.
 */
package com.weltatix.jike.business.feed.ui.neo;

import android.view.View;

import com.weltatix.jike.business.core.viewholder.JViewHolder;
import com.weltatix.jike.library.data.server.meta.type.TypeNeo;
import com.weltatix.jike.lib.framework.ViewHolderHost;

public abstract class TypeViewHolder<T extends TypeNeo> extends JViewHolder<T> {

    public TypeViewHolder(View itemView, ViewHolderHost host) {
        super(itemView, host);
    }
}
