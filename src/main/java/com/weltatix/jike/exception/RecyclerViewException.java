/*
 * Unchecked app exception with only the implicit constructor, so no message.
 */
package com.weltatix.jike.exception;

import com.weltatix.jike.exception.base.JException;

public class RecyclerViewException extends JException {
}
