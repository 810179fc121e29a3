/*
 * Unchecked app exception that carries only a message, passed up to JException.
 */
package com.weltatix.jike.exception;

import com.weltatix.jike.exception.base.JException;

public class StableIdEmptyException extends JException {

    public StableIdEmptyException(String message) {
        super(message);
    }
}
