/*
 * Contract a list owner offers its view holders: item lookup by position, view type, swap
 * permission, span size, removal, refresh and paging state.
 */
package com.weltatix.jike.core.scaffold.recyclerview;

import java.util.List;

public interface ViewHolderHost<T> {
    void refresh();

    int typeOf(BaseViewHolder viewHolderOfSelf);

    int indexOf(T item);

    boolean canSwap(int oldPosition, int newPosition);

    T getItem(int position);

    boolean isFixedItem(int position);

    int getSpanSize(int position);

    void removeAt(int position);

    List<T> getItems();

    boolean hasMore();
}
