/*
 * JException subtype with one constructor that forwards its detail message to JException; it adds
 * no state of its own.
 */
package com.weltatix.jike.exception;

import com.weltatix.jike.exception.base.JException;

/**
 * Description：图片链接无效
 */

public class MessageImageUrlInvalidEx extends JException {
    public MessageImageUrlInvalidEx(String detailMessage) {
        super(detailMessage);
    }
}
