/*
 * Receives an integer error code and a message through one method.
 */
package talvarix.internal;

public interface ErrorCallback {
  void onError(int code, String message);
}
