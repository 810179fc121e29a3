/*
 * An RgException subtype with no members of its own beyond the default constructor.
 */
package com.weltatix.jike.ex;

import com.weltatix.jike.ex.base.RgException;

public class StableIdEmptyException extends RgException {
}
