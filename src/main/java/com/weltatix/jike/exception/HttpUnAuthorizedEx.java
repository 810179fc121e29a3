/*
 * JException subtype built only from a detail message, which goes straight to the superclass
 * constructor.
 */
package com.weltatix.jike.exception;

import com.weltatix.jike.exception.base.JException;

public class HttpUnAuthorizedEx extends JException {

    public HttpUnAuthorizedEx(String detailMessage) {
        super(detailMessage);
    }
}
