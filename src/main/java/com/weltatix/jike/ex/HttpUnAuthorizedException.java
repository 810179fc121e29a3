/*
 * Unchecked exception that takes only a message and passes it up to JException.
 */
package com.weltatix.jike.ex;

import com.weltatix.jike.ex.base.JException;

/**
 * unauthorized
 */

public class HttpUnAuthorizedException extends JException {
    public HttpUnAuthorizedException(String msg) {
        super(msg);
    }
}
