/*
 * Opens a Huawei system manager screen and reports whether any activity could be started.
 */
package app.permission2

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.Intent.FLAG_ACTIVITY_NEW_TASK

object EmuiPermissions {
  // 华为常用悬浮窗权限 Activity
  fun startSystemManagerActivity(context: Context): Boolean {
    try {
      // Only an EMUI version of exactly 3.1 picks the add-view monitor screen; every other value,
      // including the 4.0 default, picks the notification management screen.
      val ommit = getEmuiVersion() == 3.1
      val activityPath = if (ommit) {
        "com.huawei.systemmanager.addviewmonitor.AddViewMonitorActivity"
      } else {
        "com.huawei.notificationmanager.ui.NotificationManagmentActivity"
      }
      val componentName = ComponentName("com.huawei.systemmanager", activityPath)
      val intent = Intent().apply {
        flags = FLAG_ACTIVITY_NEW_TASK
        component = componentName
      }
      context.startActivity(intent)
      return true
    } catch (e: SecurityException) {
      val permissionManagerComponent = ComponentName(
        "com.huawei.systemmanager",
        "com.huawei.permissionmanager.ui.MainActivity"
      )
      val intent = Intent().apply {
        flags = FLAG_ACTIVITY_NEW_TASK
        component = permissionManagerComponent
      }
      return try {
        context.startActivity(intent)
        true
      } catch (e2: Exception) {
        false
      }
    } catch (e: Exception) {
      return false
    }
  }

  fun getEmuiVersion(): Double {
    val prop = SystemProps.getSystemProperty("ro.build.version.emui")
    // Keeps the text after the first underscore, or the whole value when there is none; for
    // example, name_3.1 gives 3.1, and an empty or non-numeric value gives 4.0.
    return prop.substring(prop.indexOf("_") + 1).toDoubleOrNull() ?: 4.0
  }
}
