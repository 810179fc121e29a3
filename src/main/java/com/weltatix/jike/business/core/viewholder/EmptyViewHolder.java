/*
 * Row holder that shows nothing: getItemViewType always returns 0 and bind leaves the view
 * unchanged, whatever item it gets.
 */
package com.weltatix.jike.business.core.viewholder;

import android.view.View;

import com.weltatix.jike.core.scaffold.recyclerview.ViewHolderHost;

public class EmptyViewHolder extends JViewHolder<Object> {
    public EmptyViewHolder(View itemView, ViewHolderHost host) {
        super(itemView, host);
    }

    public int getItemViewType(int position) {
        return 0;
    }

    @Override
    public void bind(Object item, int index) {

    }
}
