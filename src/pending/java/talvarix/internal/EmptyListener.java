/*
 * ResultListener that ignores every result, holding only the CallbackTasks passed to its
 * constructor.
 */
package talvarix.internal;

final class EmptyListener implements ResultListener
{
    final CallbackTasks owner;

    EmptyListener(CallbackTasks callbackTasks)
    {
        this.owner = callbackTasks;
    }

    @Override
    public final void onResult(int requestId, int commandId, int resultCode, JceStruct jceValue) {}
}
