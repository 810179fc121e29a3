/*
 * JException subtype that adds no state or behaviour of its own.
 */
package com.weltatix.jike.exception;

import com.weltatix.jike.exception.base.JException;

public class UserLoginException extends JException {
}
