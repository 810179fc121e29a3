/*
 * Shows a daily notification built from the "dailyPushNotificationData" extra, then keeps running
 * until a StopServiceEvent arrives on the event bus. Registering in onCreate and unregistering in
 * onDestroy limit onEvent to the service's lifetime.
 */
package com.weltatix.jike.business.push;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.weltatix.jike.event.StopServiceEvent;
import com.weltatix.jikelib.framework.EventBus;

public class DailyNotificationService extends Service {
    /**
     * Holds the id of the latest start, so stopSelfResult stops the service only if no newer start
     * came in meanwhile.
     */
    private int startId = -1;

    @Override
    public void onCreate() {
        super.onCreate();
        EventBus.getInstance().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getInstance().unregister(this);
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        this.startId = startId;
        String data = intent.getStringExtra("dailyPushNotificationData");
        if (!TextUtils.isEmpty(data)) {
            PushManager.showDailyNotification(this, data);
        }
        return START_REDELIVER_INTENT;
    }

    public void onEvent(StopServiceEvent event) {
        stopSelfResult(startId);
    }
}
