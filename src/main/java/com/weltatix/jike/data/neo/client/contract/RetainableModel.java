package com.weltatix.jike.data.neo.client.contract;

/**
 * An item that keeps shown state (expanded pictures, collapse state) of the copy it replaces.
 */
public interface RetainableModel {
    void retain(RetainableModel other);
}
