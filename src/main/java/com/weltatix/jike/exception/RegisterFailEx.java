/*
 * JException subtype created either with no arguments or wrapping a cause, which is passed to the
 * superclass.
 */
package com.weltatix.jike.exception;

import com.weltatix.jike.exception.base.JException;

public class RegisterFailEx extends JException {

    public RegisterFailEx() {
    }

    public RegisterFailEx(Throwable throwable) {
        super(throwable);
    }
}
