/*
 * Named task that, when executed, calls onError with its stored code and message on each entry of
 * its callback list, in list order.
 */
package talvarix.internal;

import java.util.List;

final class ErrorNotifyTask extends NamedRunnable
{
    final CallbackTasks owner;
    final List callbacks;
    final int code;
    final String message;

    ErrorNotifyTask(final CallbackTasks owner, final String s, final List callbacks, final int code, final String message)
    {
        super(s);
        this.owner = owner;
        this.callbacks = callbacks;
        this.code = code;
        this.message = message;
    }

    @Override
    public final void execute()
    {
        // Unchecked cast: an element that is not an ErrorCallback throws ClassCastException once
        // reached, after earlier entries have run.
        for (final ErrorCallback errorCallback : (List<ErrorCallback>) this.callbacks)
        {
            errorCallback.onError(this.code, this.message);
        }
    }
}
