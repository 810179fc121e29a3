/*
 * Reports whether the app's ApplicationInfo has the debuggable flag set, answering false if the
 * flags cannot be read.
 */
package talvarix.internal;

import android.content.Context;

public final class AppDebugChecker
{
    public static boolean isDebuggable(final Context context)
    {
        try
        {
            final int flags = context.getApplicationInfo().flags;
            // 0x2 为 ApplicationInfo.FLAG_DEBUGGABLE
            return (flags & 0x2) != 0x0;
        }
        catch (final Throwable t)
        {
            return false;
        }
    }
}
