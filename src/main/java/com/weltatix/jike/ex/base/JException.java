/*
 * Base unchecked exception with the three usual RuntimeException constructors: none, a message, or
 * a cause.
 */
package com.weltatix.jike.ex.base;

public class JException extends RuntimeException {

    public JException() {
    }

    public JException(String detailMessage) {
        super(detailMessage);
    }

    public JException(Throwable throwable) {
        super(throwable);
    }
}
