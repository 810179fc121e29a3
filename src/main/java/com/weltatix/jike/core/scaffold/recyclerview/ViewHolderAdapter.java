package com.weltatix.jike.core.scaffold.recyclerview;

/** A view holder's host that is an adapter: it has a row count. */
public interface ViewHolderAdapter {
    int getItemCount();
}
