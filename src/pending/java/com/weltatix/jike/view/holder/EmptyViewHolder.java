/*
 * Holds a view with no binding: updateView ignores the item and position, leaving the inflated
 * layout as it is.
 */
package com.weltatix.jike.view.holder;

import android.view.View;

import com.weltatix.jike.lib.framework.ViewHolderHost;

public class EmptyViewHolder extends JikeViewHolder<Object> {

    public EmptyViewHolder(View itemView, ViewHolderHost host) {
        super(itemView, host);
    }

    @Override
    public void updateView(Object item, int position) {
    }

}
