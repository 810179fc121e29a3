/*
 * Contract for objects that can keep an arbitrary state object handed to them.
 */
package com.weltatix.jike.model.bean.base;

public interface Retainable {
    void retain(Object state);
}
