/*
 * JException subtype whose single constructor forwards the detail message to the superclass; it
 * adds no fields or behaviour.
 */
package com.weltatix.jike.exception;

import com.weltatix.jike.exception.base.JException;

public class StableIdItemNullEx extends JException {

    /**
     * @param detailMessage message
     */
    public StableIdItemNullEx(String detailMessage) {
        super(detailMessage);
    }
}
