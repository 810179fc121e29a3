/*
 * Unchecked error whose message names the context's class and a data class that has no registered
 * view type.
 */
package app.list;

import android.content.Context;

public class ContextClassMismatchException extends RuntimeException {

  public ContextClassMismatchException(Context context, Class cls) {
    super(String.format("activity %s class %s", context.getClass().getSimpleName(), cls.getSimpleName()));
  }
}
