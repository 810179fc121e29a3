/*
 * Starts the push handler from a started service that calls startForeground with notification id
 * 1001. Below Jelly Bean MR2 the outer service starts the handler itself; on newer versions it
 * starts the nested service, which starts the handler instead. Neither service accepts binding.
 */
package com.weltatix.jike.push;

import android.app.Notification;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.support.annotation.Nullable;

import com.weltatix.jike.core.AppLog;
import com.weltatix.jike.core.AppServices;

public class GGService extends Service {

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		AppLog.log("start GGService");
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
			// 低版本上的管理
			startForeground(1001, new Notification());
			// When no service is registered under "push" the lookup yields null, and starting is
			// skipped.
			PushHandler pushHandler = (PushHandler) AppServices.getInstance().getService("push");
			if (pushHandler != null) {
				pushHandler.start(this);
			}
		} else {
			// 高版本上的管理
			startService(new Intent(this, GGInnerService.class));
			startForeground(1001, new Notification());
		}
		return super.onStartCommand(intent, flags, startId);
	}

	public static class GGInnerService extends Service {

		@Override
		public int onStartCommand(Intent intent, int flags, int startId) {
			startForeground(1001, new Notification());
			// Leaves the foreground and removes its notification right after entering it with the
			// same id; the service then stops itself but still starts the handler below.
			stopForeground(true);
			stopSelf();

			PushHandler pushHandler = (PushHandler) AppServices.getInstance().getService("push");
			if (pushHandler != null) {
				pushHandler.start(this);
			}
			return super.onStartCommand(intent, flags, startId);
		}

		@Nullable
		@Override
		public IBinder onBind(Intent intent) {
			return null;
		}
	}

	@Nullable
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
