/*
 * Routes JPush broadcasts by action. A new registration id is saved and push registration is
 * started through the user API. Custom messages are unpacked and sent to the push, IM or
 * daily-notification path. A lost connection sends the push token again, and other actions are
 * only logged.
 */
package com.weltatix.jike.business.push.jpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import c.a.a_2;

import cn.jpush.android.api.JPushInterface;

import com.weltatix.jike.business.push.PushHelper;
import com.weltatix.jike.business.push.PushManager;
import com.weltatix.jike.model.api.SyncManager;
import com.weltatix.jike.model.api.UserApi;
import com.weltatix.jike.util.IntentUtil;
import com.weltatix.jikelib.util.PrefsStore;

import org.json.JSONException;
import org.json.JSONObject;

public class JPushReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        // Every branch below reads from the extras, so a broadcast without them is logged and
        // dropped.
        if (bundle == null) {
            a_2.d("JPUSH get null extras");
            return;
        }

        if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {
            String regId = bundle.getString(JPushInterface.EXTRA_REGISTRATION_ID);
            a_2.b("ACTION_REGISTRATION_ID: " + regId);
            PushHelper.saveRegistrationId(context, regId);
            UserApi.getInstance().registerPush(context);

        } else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
            a_2.b("ACTION_MESSAGE_RECEIVED: " + bundle.getString(JPushInterface.EXTRA_MESSAGE));
            String extra = bundle.getString(JPushInterface.EXTRA_EXTRA);
            // Only messages carrying the extra JSON are dispatched; the plain message text above
            // is just logged.
            if (extra != null) {
                String jpushMsgId = bundle.getString(JPushInterface.EXTRA_MSG_ID);
                try {
                    JSONObject object = new JSONObject(extra);
                    String action = object.optString("action");
                    String data = object.optString("data");
                    // "data" must be a JSON object or a string holding one. If it is absent,
                    // optString gives an empty string, the constructor throws, and the message is
                    // only logged in the catch below.
                    JSONObject dataObj = new JSONObject(data);
                    // The JPush message id is added to the payload so each handler receives it
                    // along with the server data.
                    dataObj.put("jpushMsgId", jpushMsgId);
                    String payload = dataObj.toString();
                    // An action matching none of the three strings is dropped silently.
                    if ("com.weltatix.jike.PUSH".equals(action)) {
                        PushManager.handlePushMessage(context, payload);
                    } else if ("com.weltatix.jike.IM".equals(action)) {
                        PushManager.handleImMessage(context, payload);
                    } else if ("com.weltatix.jike.DAILY".equals(action)) {
                        // Daily pushes are shown unless the user has turned the "open_daily_push"
                        // preference off; it defaults to on.
                        boolean openDailyPush = PrefsStore.of(context)
                                .get("open_daily_push", true);
                        if (openDailyPush) {
                            IntentUtil.startDailyNotification(context, payload);
                        }
                    }
                } catch (JSONException e) {
                    a_2.a(e, e.toString());
                }
            }
        } else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
            a_2.b("ACTION_NOTIFICATION_RECEIVED: " + bundle.getInt(JPushInterface.EXTRA_NOTIFICATION_ID));
        } else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
            a_2.b("ACTION_NOTIFICATION_OPENED");
        } else if (JPushInterface.ACTION_RICHPUSH_CALLBACK.equals(intent.getAction())) {
            a_2.b("ACTION_RICHPUSH_CALLBACK: " + bundle.getString(JPushInterface.EXTRA_EXTRA));
        } else if (JPushInterface.ACTION_CONNECTION_CHANGE.equals(intent.getAction())) {
            boolean connected = intent.getBooleanExtra(JPushInterface.EXTRA_CONNECTION_CHANGE, false);
            if (connected) {
                a_2.c("ACTION_CONNECTION_CHANGE: " + connected);
            } else {
                a_2.d("ACTION_CONNECTION_CHANGE: " + connected);
                // On disconnect, the stored registration id is sent again as the "JPUSH" token.
                SyncManager.getInstance().updatePushToken("JPUSH", PushHelper.getRegistrationId(context));
            }

        } else {
            a_2.b("Unhandled action: " + intent.getAction());
        }

    }

}
