/*
 * Passes each start intent's pushContent string to AppContext's push helper, unless the push guard
 * blocks this service, then calls stopSelf on every path.
 */
package com.weltatix.jike.business.push;

import android.content.Intent;

import com.weltatix.jike.core.AppContext;
import com.weltatix.jike.core.CoreService;

public class PushHandleService extends CoreService {
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        handlePushIntent(intent);
        return START_STICKY_COMPATIBILITY;
    }

    /**
     * 处理推送
     */
    private void handlePushIntent(Intent intent) {

        // A sticky restart can deliver a null intent, so null intents and a missing
        // AppContext.context stop without handling.
        if (intent == null || AppContext.context == null) {
            stopSelf();
            return;
        }
        if (AppContext.getPushGuard().isBlocked(this)) {
            stopSelf();
            return;
        }

        AppContext.getPushHelper().handlePush(this, intent.getStringExtra("pushContent"));
        stopSelf();
    }
}
