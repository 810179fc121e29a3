/*
 * Handles push-notification broadcasts by sending each known action string to one
 * PushNotificationActions method, along with the notification id read from the intent. Intents
 * with no action, or that arrive while AppConfig.context is null, are dropped before any logging.
 * Any other non-empty action is logged and then ignored.
 */
package com.weltatix.jike.business.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.weltatix.jike.core.AppConfig;
import com.weltatix.jike.core.log.Logger;

public class PushNotificationReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {

		final String action = intent.getAction();
		// This guard runs before the action is logged. Without it, PushNotificationActions could
		// be called before the app-wide context exists.
		if (TextUtils.isEmpty(action) || AppConfig.context == null) {
			return;
		}
		Logger.log(action);

		// If the "notificationId" extra is absent, the id defaults to 0.
		final int notificationId = intent.getIntExtra("notificationId", 0);

		if ("com.weltatix.jike.action.PUSH_NOTIFICATION_DELETE".equals(action)) {
			// Only a deleted notification whose id is 3200 is forwarded; every other id is
			// dropped, including the default 0.
			if (3200 == notificationId) {
				PushNotificationActions.onNotificationDeleted(context, notificationId);
			}
		} else if ("com.weltatix.jike.action.PUSH_MESSAGE_DISMISS".equals(action)) {
			PushNotificationActions.dismissMessage(context, notificationId);
		} else if ("com.weltatix.jike.action.PUSH_MESSAGE_COLLECT".equals(action) && intent.getExtras() != null) {

			// The extras check only proves that a bundle exists. Either of these strings can still
			// be null and is passed on unchanged.
			final String messageId = intent.getStringExtra("messageId");
			final String messageType = intent.getStringExtra("messageType");

			PushNotificationActions.collectMessage(context, messageId, messageType, notificationId);
		}
	}

}
