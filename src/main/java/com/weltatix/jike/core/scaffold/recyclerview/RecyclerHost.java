package com.weltatix.jike.core.scaffold.recyclerview;

import java.util.List;

/**
 * The list a view holder is bound in, as the holder sees it: the items by data position, and
 * changes the holder may make to them.
 */
public interface RecyclerHost<T> {

    /** The items, in data order (header and footer rows not counted). */
    List<T> dataList();

    /** Same list as {@link #dataList()}. */
    default List<T> getDataList() {
        return dataList();
    }

    T getItem(int dataPosition);

    /** Data position of the item, or -1. */
    int indexOfItem(T item);

    /** Adapter position of the row that shows the item at this data position. */
    int toAdapterPosition(int dataPosition);

    /** Whether a further page can still be loaded. */
    boolean hasMore();

    void insert(int dataPosition, T item);

    void remove(T item);

    /** Removes the item at this data position. */
    void removeAt(int dataPosition);

    /** Removes the row at this adapter position. */
    void removeItem(int adapterPosition);
}
