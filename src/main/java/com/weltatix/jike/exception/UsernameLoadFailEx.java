/*
 * Empty JException subtype that relies on the implicit no-argument constructor, so it takes no
 * message.
 */
package com.weltatix.jike.exception;

import com.weltatix.jike.exception.base.JException;

public class UsernameLoadFailEx extends JException {
}
