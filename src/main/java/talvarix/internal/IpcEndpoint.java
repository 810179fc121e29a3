/*
 * Contract for an endpoint that is invoked by a numeric action id with variable arguments, and
 * that can be reset.
 */
package talvarix.internal;

public abstract interface IpcEndpoint {
    Object invoke(int actionId, Object... args);

    public abstract void reset();
}
