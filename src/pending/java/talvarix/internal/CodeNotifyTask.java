/*
 * Named task that, when executed, calls onCode with its stored code on each entry of the callback
 * list it was given, in list order.
 */
package talvarix.internal;

import java.util.List;

final class CodeNotifyTask extends NamedRunnable
{
    final CallbackTasks owner;
    final List callbacks;
    final int code;
    final String message;

    CodeNotifyTask(final CallbackTasks owner, final String s, final List callbacks, final int code, final String message)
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
        // The raw list is cast unchecked, so an element that is not a CodeCallback throws
        // ClassCastException when reached, after earlier callbacks have already run.
        for (final CodeCallback codeCallback : (List<CodeCallback>) this.callbacks)
        {
            codeCallback.onCode(this.code);
        }
    }
}
