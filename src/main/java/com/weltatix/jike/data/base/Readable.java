package com.weltatix.jike.data.base;

/**
 * A list item whose read state is tracked: its read id and type, and whether it is still to be
 * marked read.
 */
public interface Readable {
    String getReadType();

    String getReadId();

    boolean needMarkRead();

    void markRead();
}
