/*
 * Keeps one-shot broadcast receivers keyed by intent action. When an ActionReceiver sees its own
 * action and has a callback, it posts the callback to a handler on LooperProvider's main looper
 * and then unregisters itself. Unregistering drops the map entry, cancels any AlarmHelper alarm
 * for that action and unregisters the receiver from the stored application context.
 */
package talvarix.internal;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import java.util.concurrent.ConcurrentHashMap;

public final class ReceiverRegistry
{
    public AlarmHelper alarmScheduler;
    public Context appContext;
    Handler mainHandler;
    public ConcurrentHashMap<String, ActionReceiver> receivers;

    public ReceiverRegistry(final AlarmHelper as)
    {
        this.receivers = new ConcurrentHashMap<String, ActionReceiver>();
        this.appContext = AppContextHolder.context;
        this.mainHandler = new Handler(LooperProvider.getMainLooper());
        this.alarmScheduler = as;
    }

    public final void unregister(final String s)
    {
        // Removing first makes a repeat unregister for the same action a no-op, so the alarm
        // cancel and unregisterReceiver run once per entry.
        final ActionReceiver actionReceiver = this.receivers.remove(s);
        if (actionReceiver != null)
        {
            AlarmHelper.cancelAlarm(this.appContext, s);
            this.appContext.unregisterReceiver(actionReceiver);
        }
    }

    public final class ActionReceiver extends ReceiverBase
    {
        private Runnable callback = null;
        private String action = null;

        private ActionReceiver(final String action, final Runnable callback)
        {
            this.action = action;
            this.callback = callback;
        }

        /**
         * The byte argument is ignored; it only gives this public constructor a signature distinct
         * from the private one.
         */
        public ActionReceiver(final String action, final Runnable callback, final byte marker)
        {
            this(action, callback);
        }

        @Override
        public final void onReceive(final Context context, final Intent intent)
        {
            final String action = intent.getAction();
            if (action == null)
            {
                return;
            }
            if (this.action.equals(action))
            {
                final Runnable callback = this.callback;
                // With a null callback the receiver stays registered even after its action
                // arrives.
                if (callback != null)
                {
                    ReceiverRegistry.this.mainHandler.post(callback);
                    ReceiverRegistry.this.unregister(action);
                }
            }
        }
    }
}
