// Stand-in for the vivo push SDK: the app's receiver of vivo push events. The broadcast extra "reg_id"
// is handed to onReceiveRegId.
package com.vivo.push.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class OpenClientPushMessageReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        String regId = intent.getStringExtra("reg_id");
        if (regId != null) onReceiveRegId(context, regId);
    }

    public void onReceiveRegId(Context context, String regId) {
    }
}
