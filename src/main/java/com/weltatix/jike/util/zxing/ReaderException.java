package com.weltatix.jike.util.zxing;

/**
 * Base for checked decoding errors that never capture a stack trace, because the final
 * fillInStackTrace returns null without recording one.
 */
public abstract class ReaderException extends Exception {

  // 在 surefire 单元测试中运行时为 true
  protected static final boolean runningUnderTest =
      System.getProperty("surefire.test.class.path") != null;

  protected static final StackTraceElement[] NO_STACK_TRACE = new StackTraceElement[0];

  ReaderException() {}

  @Override
  public final Throwable fillInStackTrace() {
    return null;
  }

}
