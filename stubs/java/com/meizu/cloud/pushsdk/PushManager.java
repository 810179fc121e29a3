// Stand-in for the Meizu (Flyme) push SDK, which no registry serves. Registration needs the Flyme push
// service, which only Meizu devices have; elsewhere register() does nothing and there is no push id.
// Notifications are cleared through the NotificationManager.
package com.meizu.cloud.pushsdk;

import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import com.meizu.cloud.pushsdk.util.MzSystemUtils;

public class PushManager {
    private static final String PREFS = "mzpush_stand_in";

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static void register(Context context, String appId, String appKey) {
        if (!MzSystemUtils.isBrandMeizu(context)) return;
        prefs(context).edit().putString("app_id", appId).apply();
    }

    public static void unRegister(Context context, String appId, String appKey) {
        prefs(context).edit().remove("app_id").remove("push_id").apply();
    }

    public static String getPushId(Context context) {
        return prefs(context).getString("push_id", null);
    }

    public static void clearNotification(Context context) {
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (nm != null) nm.cancelAll();
    }

    public static void clearNotification(Context context, int... notifyIds) {
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (nm == null) return;
        for (int id : notifyIds) nm.cancel(id);
    }
}
