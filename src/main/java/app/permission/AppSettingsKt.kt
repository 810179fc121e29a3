/*
 * Helpers that read this app's own state and open its system settings page: an app-op check for
 * the calling uid and package, a test that an intent resolves to an activity, and a launcher for
 * the app details screen.
 */
package app.permission

import android.app.AppOpsManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Process

fun Context.checkAppOps(op: Int): Boolean {
    val appops = getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager
    return try {
        // The method is looked up by reflection, so any failure in lookup or invocation lands in
        // the catch and reads as not allowed.
        val method = AppOpsManager::class.java.getDeclaredMethod("checkOpNoThrow", Int::class.java, Int::class.java, String::class.java)
        val result = method.invoke(appops, op, Process.myUid(), packageName)
        result is Int && result == AppOpsManager.MODE_ALLOWED
    } catch (e: Throwable) {
        false
    }
}

fun canResolveIntent(intent: Intent, context: Context) = context.packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).size > 0

fun Context.startAppSetting() {
    val intent = Intent("android.settings.APPLICATION_DETAILS_SETTINGS")
            .setData(Uri.parse("package:$packageName"))
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    startActivity(intent)
}
