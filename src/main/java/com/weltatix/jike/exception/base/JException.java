/*
 * Extends RuntimeException, so subclasses need no throws clause; each constructor passes its
 * message or cause straight up.
 */
package com.weltatix.jike.exception.base;

/**
 * 应用内异常的基类
 */

public class JException extends RuntimeException {

    public JException() {
    }

    public JException(String message) {
        super(message);
    }

    public JException(Throwable cause) {
        super(cause);
    }
}
