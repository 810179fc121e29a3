// Stand-in for Huawei HMS Push (served only from Huawei's own repository): the push on/off switch.
package com.huawei.hms.push;

import android.content.Context;

public class HmsMessaging {
    private static HmsMessaging instance;
    private boolean pushOn;

    public static synchronized HmsMessaging getInstance(Context context) {
        if (instance == null) instance = new HmsMessaging();
        return instance;
    }

    public void turnOnPush() {
        pushOn = true;
    }

    public void turnOffPush() {
        pushOn = false;
    }

    public boolean isPushOn() {
        return pushOn;
    }
}
