package talvarix.internal;

import android.os.HandlerThread;
import android.os.Looper;

public final class LooperHolder
{
	private static Object lock = new Object();

	private static HandlerThread thread = null;

	/**
	 * Starts one shared "talvarix_core" thread on first use. The lock stops concurrent callers from
	 * starting two.
	 */
	public static Looper getLooper()
	{
		synchronized (lock)
		{
			try
			{
				// Replaces the thread when it is absent or has died.
				if (thread == null || !thread.isAlive())
				{
					thread = new HandlerThread("talvarix_core");
					thread.start();
				}
			} catch (Throwable e)
			{
			}
			return (thread != null) ? thread.getLooper() : null;
		}
	}

}
