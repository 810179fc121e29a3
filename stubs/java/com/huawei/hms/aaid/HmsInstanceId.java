// Stand-in for Huawei HMS (served only from Huawei's own repository): push tokens. A token needs HMS
// Core (Huawei Mobile Services) on the device; without it getToken fails as the SDK does.
package com.huawei.hms.aaid;

import android.content.Context;
import android.content.pm.PackageManager;

public class HmsInstanceId {
    private static final String HMS_CORE = "com.huawei.hwid";
    private final Context context;

    private HmsInstanceId(Context context) {
        this.context = context;
    }

    public static HmsInstanceId getInstance(Context context) {
        return new HmsInstanceId(context);
    }

    public String getToken(String appId, String scope) throws Exception {
        try {
            context.getPackageManager().getPackageInfo(HMS_CORE, 0);
        } catch (PackageManager.NameNotFoundException e) {
            throw new Exception("HMS Core is not installed");
        }
        return null;
    }

    public void deleteToken(String appId, String scope) throws Exception {
    }
}
