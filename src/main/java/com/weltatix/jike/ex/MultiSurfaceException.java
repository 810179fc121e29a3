/*
 * Declares a JException subtype with only the inherited default constructor.
 */
package com.weltatix.jike.ex;

import com.weltatix.jike.ex.base.JException;

public class MultiSurfaceException extends JException {
}
