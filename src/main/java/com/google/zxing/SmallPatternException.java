/*
 * Provides one shared exception object, built once in the static block with its stack trace
 * replaced by NO_TRACE; getInstance returns that same object to every caller.
 */
package com.google.zxing;

public class SmallPatternException extends ReaderException {

    private static final SmallPatternException INSTANCE;

    private SmallPatternException() {
    }

    static {

        INSTANCE = new SmallPatternException();
        INSTANCE.setStackTrace(NO_TRACE);
    }

    public static SmallPatternException getInstance() {
        return INSTANCE;
    }
}
