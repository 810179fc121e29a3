/*
 * Callback that receives one event as an integer result code and a message.
 */
package talvarix.internal;

public interface StringCallback {
    void onEvent(int resultCode, String msg);
}
