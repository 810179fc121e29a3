// Stand-in for the JPush Android SDK: told when the app was woken by another app's push service.
// The wake type comes as the int extra "1".
package cn.jpush.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class WakedResultReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        onWake(context, intent.getIntExtra("1", 0));
    }

    public void onWake(Context context, int type) {
    }

    public void onWake(int type) {
    }
}
