/*
 * Handles JPush broadcasts of three kinds. A new registration ID goes to the push service found in
 * ServiceRegistry under "push", which stores it and submits it. A received message has its extra
 * payload and message ID forwarded to the service that handles the PUSH_HANDLE action. A
 * connection change is only logged. A broadcast with no extras is logged and dropped before its
 * action is checked.
 */
package com.weltatix.jike.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cn.jpush.android.api.JPushInterface;

import com.weltatix.jike.core.AppLogger;
import com.weltatix.jike.core.ServiceRegistry;
import com.weltatix.jike.core.util.IntentHelper;

public class JPushReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {

        Bundle bundle = intent.getExtras();

        // This return comes before the action is read, so even a connection change with no extras
        // is ignored.
        if (bundle == null) {
            AppLogger.warn("JPUSH get null extras");
            return;
        }

        if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {
            String registrationID = bundle.getString(JPushInterface.EXTRA_REGISTRATION_ID);
            AppLogger.info("ACTION_REGISTRATION_ID: %s", registrationID);

            PushHandler push = (PushHandler) ServiceRegistry.getInstance().getService("push");
            // When no push service is registered, the ID is logged and nothing else happens.
            if (push != null) {
                push.setRegistrationId(context, registrationID);
                push.submit();
            }

        } else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
            String extra = bundle.getString(JPushInterface.EXTRA_EXTRA);
            String msgId = bundle.getString(JPushInterface.EXTRA_MSG_ID);

            Intent msgIntent = IntentHelper.resolveServiceIntent(context, new Intent("com.weltatix.jike.action.PUSH_HANDLE"));
            // When no service resolves for the action, the message is dropped without being
            // logged.
            if (msgIntent != null) {
                msgIntent.putExtra("pushContent", extra);
                msgIntent.putExtra("pushMessageId", msgId);
                context.startService(msgIntent);
            }
        } else if (JPushInterface.ACTION_CONNECTION_CHANGE.equals(intent.getAction())) {
            boolean connected = intent.getBooleanExtra(JPushInterface.EXTRA_CONNECTION_CHANGE, false);
            AppLogger.debug("ACTION_CONNECTION_CHANGE: %s", connected);
        }

    }
}
