/*
 * Checked exception built bare, with a message, or wrapping a cause, each passed up to Exception.
 */
package com.weltatix.jike.util.zxing;

/**
 * 表示生成二维码中的错误。
 *
 */
public final class WriterException extends Exception {

  public WriterException() {
  }

  public WriterException(String message) {
    super(message);
  }

  public WriterException(Throwable cause) {
    super(cause);
  }

}
