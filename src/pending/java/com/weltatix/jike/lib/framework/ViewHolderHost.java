package com.weltatix.jike.lib.framework;

import java.util.List;

public interface ViewHolderHost<T> {

    // 获取指定位置的 item
    T getItem(int position);

    // 拿到所有的 item 集合
    List<T> getItems();

    // 指定 item 的位置
    int indexOfItem(T item);

    /**
     * Position of a ListEntry, as indexOfItem gives for items.
     */
    int indexOfEntry(ListEntry entry);

    // 清除所有数据
    void clearAll();

    // 该位置 item 是否占了全行
    boolean isSpanFull(int position);

    // 返回位置对应的 item type
    int getItemType(int position);

    /**
     * Tells whether moving an item from one position to another is allowed.
     */
    boolean canMove(int from, int to);

    // 指定位置 item 移除
    void removeItemAt(int position);

    boolean hasMore();
}
