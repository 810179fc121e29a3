/*
 * Unchecked app exception, created either with nothing or wrapping the cause of the failure.
 */
package com.weltatix.jike.exception;

import com.weltatix.jike.exception.base.JException;

public class RegisterFailException extends JException {

    public RegisterFailException() {
    }

    public RegisterFailException(Throwable cause) {
        super(cause);
    }
}
