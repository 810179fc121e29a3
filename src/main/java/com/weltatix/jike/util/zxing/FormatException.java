/*
 * Only the static INSTANCE can exist, and class loading sets its trace to the empty array.
 */
package com.weltatix.jike.util.zxing;

/**
 * 共享的单例，不带堆栈信息。
 */
public final class FormatException extends ReaderException {

  private static final FormatException INSTANCE = new FormatException();
  static {
    INSTANCE.setStackTrace(NO_STACK_TRACE);
  }

  private FormatException() {
  }

}
