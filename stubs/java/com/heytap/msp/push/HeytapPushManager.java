// Stand-in for the OPPO/HeyTap push SDK, which no registry serves. Push is supported only where the
// HeyTap push service app is installed (OPPO, realme, OnePlus phones); register() reports an error
// code to the callback elsewhere, as the SDK does.
package com.heytap.msp.push;

import android.app.NotificationManager;
import android.content.Context;
import android.content.pm.PackageManager;
import com.heytap.msp.push.callback.ICallBackResultService;

/**
 * Imitates the SDK's push manager without ever registering.
 */
public class HeytapPushManager {
    private static final String[] SERVICE_PACKAGES = {"com.heytap.mcs", "com.coloros.mcs"};
    public static final int ERROR_NOT_SUPPORTED = -2;

    private static Context appContext;
    private static boolean debug;
    private static String registerId;
    private static ICallBackResultService callback;

    public static void init(Context context, boolean debugMode) {
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        debug = debugMode;
    }

    public static boolean isSupportPush(Context context) {
        PackageManager pm = context.getPackageManager();
        for (String pkg : SERVICE_PACKAGES) {
            try {
                pm.getPackageInfo(pkg, 0);
                return true;
            } catch (PackageManager.NameNotFoundException ignored) {
            }
        }
        return false;
    }

    public static boolean isSupportPush() {
        return appContext != null && isSupportPush(appContext);
    }

    /**
     * On a device with the push service, the stub does nothing, so onRegister never fires and
     * getRegisterID stays null. The SDK would register and report an ID.
     */
    public static void register(Context context, String appKey, String appSecret, ICallBackResultService resultCallback) {
        callback = resultCallback;
        if (!isSupportPush(context)) {
            if (resultCallback != null) resultCallback.onError(ERROR_NOT_SUPPORTED, "push service not available");
        }
    }

    public static void unRegister() {
        registerId = null;
        if (callback != null) callback.onUnRegister(0);
    }

    public static String getRegisterID() {
        return registerId;
    }

    /**
     * Empty here, while the SDK asks for notification permission.
     */
    public static void requestNotificationPermission() {
    }

    public static void clearNotifications() {
        if (appContext == null) return;
        NotificationManager nm = (NotificationManager) appContext.getSystemService(Context.NOTIFICATION_SERVICE);
        if (nm != null) nm.cancelAll();
    }
}
