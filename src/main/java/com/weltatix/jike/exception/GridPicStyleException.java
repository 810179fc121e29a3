/*
 * Unchecked app exception that carries only a message, through JException.
 */
package com.weltatix.jike.exception;

import com.weltatix.jike.exception.base.JException;

public class GridPicStyleException extends JException {

    public GridPicStyleException(String message) {
        super(message);
    }
}
