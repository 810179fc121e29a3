/*
 * Declares a JException subtype that can be raised alone or wrapping an underlying cause.
 */
package com.weltatix.jike.ex;

import com.weltatix.jike.ex.base.JException;

public class WrongWebViewException extends JException {
    public WrongWebViewException() {
        super();
    }

    public WrongWebViewException(Throwable throwable) {
        super(throwable);
    }
}
