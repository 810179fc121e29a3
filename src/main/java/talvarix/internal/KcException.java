/*
 * Checked exception that carries an integer error code with its message.
 */
package talvarix.internal;

public final class KcException
extends Exception {
    private int errorCode;

    public KcException(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }
}
