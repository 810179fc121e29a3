/*
 * Base class for beans whose identity is a string id that each subclass supplies. equals compares
 * getObjectId across any two BaseObject instances, and hashCode hashes the same id, with a null id
 * hashing to 0.
 */
package com.weltatix.jike.model.bean;

import java.io.Serializable;

public abstract class BaseObject<T> implements Serializable, Cloneable {
    public abstract String getObjectId();

    @Override
    public final boolean equals(Object o) {
        if (o instanceof BaseObject) {
            //noinspection unchecked
            return getObjectId().equals(((BaseObject<T>) o).getObjectId());
        }
        return false;
    }

    @Override
    public int hashCode() {
        String id = getObjectId();
        return id == null ? 0 : id.hashCode();
    }

    /**
     * Does nothing by default; MessageObject overrides it to copy display flags from an older
     * copy.
     */
    public void retainState(T object) {
    }
}
