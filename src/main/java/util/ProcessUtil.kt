package util

import android.app.ActivityManager
import android.content.Context
import app.util.AppContext

object ProcessUtil {

    /**
     * The name of the running process that hosts [packageName], or "" when none is found. A normal
     * install names its process after the package; an app cloner runs it under a file path.
     */
    fun processPath(packageName: String): String {
        val manager = AppContext.getApp().getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        return manager.runningAppProcesses
                ?.firstOrNull { it.pkgList?.contains(packageName) == true }
                ?.processName
                .orEmpty()
    }
}
