package com.weltatix.jike.core.util;

import android.os.Build;
import android.view.View;
import android.view.WindowManager;

/** Finds a view under a root by id, typed as the caller needs it. */
public final class ViewFinder {

    private ViewFinder() {
    }

    @SuppressWarnings("unchecked")
    public static <T extends View> T find(View root, int id) {
        return (T) root.findViewById(id);
    }

    /** Installs the activity's window views, so that they can be found before its first layout. */
    public static void prepare(android.app.Activity activity) {
        activity.getWindow().getDecorView();
    }

    /** The signed-in user is an internal (beta) user, as the built about screen tells them. */
    public static boolean isInternal() {
        return app.account2.AccountHelper.getInstance().getCurrentUser().isBetaUser;
    }

    /** Turns the app's component on (a manifest entry declared disabled starts working). */
    public static void enableComponent(android.content.Context context, android.content.ComponentName component) {
        context.getPackageManager().setComponentEnabledSetting(component,
                android.content.pm.PackageManager.COMPONENT_ENABLED_STATE_ENABLED, android.content.pm.PackageManager.DONT_KILL_APP);
    }

    public static void disableComponent(android.content.Context context, android.content.ComponentName component) {
        context.getPackageManager().setComponentEnabledSetting(component,
                android.content.pm.PackageManager.COMPONENT_ENABLED_STATE_DISABLED, android.content.pm.PackageManager.DONT_KILL_APP);
    }

    /** The window type of a board drawn over other apps. */
    @SuppressWarnings("deprecation")
    public static int overlayType() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE;
    }
}
