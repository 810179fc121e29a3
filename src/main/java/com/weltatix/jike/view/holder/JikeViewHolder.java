/*
 * Typed base for the app's view holders that passes the item view and host unchanged to
 * BaseViewHolder.
 */
package com.weltatix.jike.view.holder;

import android.view.View;

import com.weltatix.jike.lib.framework.BaseViewHolder;
import com.weltatix.jike.core.scaffold.recyclerview.ViewHolderHost;

public abstract class JikeViewHolder<T> extends BaseViewHolder<T> {

    public JikeViewHolder(View itemView, ViewHolderHost host) {
        super(itemView, host);
    }

}
