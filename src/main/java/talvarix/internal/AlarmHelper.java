/*
 * Sets and cancels one-shot alarms that fire a broadcast for an intent action limited to this
 * app's package. Both methods build the PendingIntent from the same action, package, request code
 * 0 and flags, so cancelAlarm for an action matches the alarm scheduleAlarm set for it; every
 * failure is swallowed.
 */
package talvarix.internal;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

public final class AlarmHelper
{
    /**
     * AlarmManager alarm type used by every scheduleAlarm call on this instance.
     */
    private int alarmType;

    public AlarmHelper(final int alarmType)
    {
        this.alarmType = alarmType;
    }

    public static void cancelAlarm(final Context context, final String action)
    {
        try
        {
            // Static, so an action can be cancelled without the instance that scheduled it.
            final PendingIntent broadcast = PendingIntent.getBroadcast(context, 0, new Intent(action).setPackage(context.getPackageName()), 67108864);
            ((AlarmManager)context.getSystemService("alarm")).cancel(broadcast);
        }
        catch (final Exception ex) {}
    }

    public final PendingIntent scheduleAlarm(final Context context, final String s, final long n)
    {
        PendingIntent broadcast = null;
        try
        {
            // Fires n milliseconds after the current wall-clock time; for example n = 60000 fires
            // one minute from now.
            broadcast = PendingIntent.getBroadcast(context, 0, new Intent(s).setPackage(context.getPackageName()), 67108864);
            ((AlarmManager)context.getSystemService("alarm")).set(alarmType, System.currentTimeMillis() + n, broadcast);
        }
        catch (final Exception ex)
        {
        }
        // Null only if building the PendingIntent failed; if only AlarmManager.set threw, the
        // unscheduled PendingIntent is still returned.
        return broadcast;
    }
}
