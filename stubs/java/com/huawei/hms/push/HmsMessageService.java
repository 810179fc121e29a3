// Stand-in for Huawei HMS Push (served only from Huawei's own repository): the service that receives
// tokens and messages. A start intent with the extra "token" is a new token; one with "data" a message.
package com.huawei.hms.push;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class HmsMessageService extends Service {
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            if (intent.hasExtra("token")) onNewToken(intent.getStringExtra("token"));
            if (intent.hasExtra("data")) onMessageReceived(new RemoteMessage(intent.getStringExtra("message_id"), intent.getStringExtra("data")));
        }
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public void onNewToken(String token) {
    }

    public void onMessageReceived(RemoteMessage message) {
    }
}
