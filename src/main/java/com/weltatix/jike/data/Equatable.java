package com.weltatix.jike.data;

/**
 * An item that compares itself with another item of the list (for list updates).
 */
public interface Equatable {
    boolean equals(Equatable equatable);

    /**
     * Carries display state (expanded pictures, collapse state) into the newly loaded copy.
     */
    void retain(Object newItem);
}
