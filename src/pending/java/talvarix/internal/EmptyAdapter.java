/*
 * ResultAdapter that discards both byte and struct results, keeping only a reference to the
 * CallbackTasks it was built with.
 */
package talvarix.internal;

final class EmptyAdapter extends ResultAdapter
{
    final CallbackTasks owner;

    EmptyAdapter(CallbackTasks callbackTasks)
    {
        this.owner = callbackTasks;
    }

    @Override
    public final void onBytes(int requestId, int commandId, int resultCode, int flags, byte[] data) {}

    @Override
    public final void onResult(int requestId, int commandId, int resultCode, JceStruct jceValue) {}
}
