/*
 * Forwards every broadcast it gets, whatever its action, to PushHelper.onPhoneStatusChanged with
 * the receiving context.
 */
package com.weltatix.jike.business.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class PhoneStatusReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        PushHelper.onPhoneStatusChanged(context);
    }
}
