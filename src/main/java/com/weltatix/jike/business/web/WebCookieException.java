/*
 * Exception type that carries only a message and builds on the shared JException base.
 */
package com.weltatix.jike.business.web;

import com.weltatix.jike.ex.base.JException;

public class WebCookieException extends JException {

    public WebCookieException(String message) {
        super(message);
    }
}
