/*
 * An RgException subtype whose only constructor wraps a causing Throwable.
 */
package com.weltatix.jike.ex;

import com.weltatix.jike.ex.base.RgException;

public class RegisterFailException extends RgException {

    public RegisterFailException(Throwable cause) {
        super(cause);
    }
}
