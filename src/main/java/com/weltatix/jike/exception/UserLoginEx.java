/*
 * JException subtype with only a no-argument constructor, so callers cannot supply a message or
 * cause.
 */
package com.weltatix.jike.exception;

import com.weltatix.jike.exception.base.JException;

public class UserLoginEx extends JException {

    public UserLoginEx() {
        super();
    }
}
