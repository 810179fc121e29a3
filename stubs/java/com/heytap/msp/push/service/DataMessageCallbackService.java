// Stand-in for the OPPO/HeyTap push SDK: the service that receives pass-through messages. Each start
// intent with the extra "content" is handed to processMessage as a DataMessage.
package com.heytap.msp.push.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import com.heytap.msp.push.mode.DataMessage;

public class DataMessageCallbackService extends Service {
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && intent.hasExtra("content")) {
            DataMessage message = new DataMessage();
            message.setContent(intent.getStringExtra("content"));
            message.setTitle(intent.getStringExtra("title"));
            message.setMessageID(intent.getStringExtra("messageID"));
            processMessage(getApplicationContext(), message);
        }
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public void processMessage(Context context, DataMessage message) {
    }
}
