/*
 * Collects static helpers over the Android platform: notification and brightness checks, file
 * URIs, process lookup and killing, view lookup with tag caching, system UI hiding, package and
 * version queries, and app restart or data clearing. Most of them read the application from
 * AppContext.app. The debuggable flag of the app's ApplicationInfo is read lazily once and then
 * reused.
 */
package app.util

import android.annotation.SuppressLint
import android.app.ActivityManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.os.Process
import android.provider.Settings
import android.view.View
import android.view.WindowManager
import androidx.annotation.IdRes
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.FileProvider
import androidx.core.content.pm.PackageInfoCompat
import com.weltatix.jike.library.utils.R
import java.io.File
import java.util.concurrent.TimeUnit
import kotlin.system.exitProcess

object AndroidUtil {
    /**
     * Both lazies use NONE mode, so there is no locking. Concurrent first reads may each run the
     * lookup object, and each run reads the same ApplicationInfo field.
     */
    private val isDebuggableLazy by lazy(LazyThreadSafetyMode.NONE, DebuggableLookup)
    private val targetSdkVersionLazy by lazy(LazyThreadSafetyMode.NONE, TargetSdkLookup)

    @JvmStatic
    fun areNotificationsEnabled(): Boolean {
        // If the notification manager throws SecurityException, notifications are reported as
        // enabled instead of failing.
        try {
            return NotificationManagerCompat.from(AppContext.app).areNotificationsEnabled()
        } catch (ignored: SecurityException) {
        }
        return true
    }

    @JvmStatic
    fun getFileUri(file: File): Uri {
        // From Android N a content URI is built through the FileProvider whose authority is the
        // package name plus ".fileprovider". FileProvider throws IllegalArgumentException for a
        // file outside its configured paths. Older versions get a plain file URI.
        return if (SdkVersion.isAtLeastN) {
            FileProvider.getUriForFile(AppContext.app, AppContext.app.packageName + ".fileprovider", file)
        } else {
            Uri.fromFile(file)
        }
    }

    @JvmStatic
    fun findProcessId(context: Context, processName: String): Int {
        val am = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val allProcesses = am.runningAppProcesses ?: emptyList()
        val currentUid = Process.myUid()
        // processName is appended to the package name as given, so ":remote" yields
        // "<package>:remote". Only processes with the caller's uid match, and -1 means no match or
        // a null process list.
        val targetProcessName = context.packageName + processName
        allProcesses.forEach {
            if ((it.uid == currentUid) and (it.processName == targetProcessName)) return it.pid
        }
        return -1
    }

    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun <T : View> findViewById(rootView: View, @IdRes id: Int): T {
        // The found view is cached in the root's tag under the same id. Later calls skip the tree
        // search and return the cached view, even if it has since left the hierarchy. A missing
        // view throws RuntimeException.
        val tag = rootView.getTag(id)
        if (tag is View) return tag as T

        val target = rootView.findViewById<View>(id) ?: throw RuntimeException("can not find view by id")
        rootView.setTag(id, target)
        return target as T
    }

    @Suppress("DEPRECATION")
    @JvmStatic
    fun getRecommendedOverlayType(): Int {
        return if (SdkVersion.isAtLeastO) {
            @SuppressLint("NewApi")
            WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
        } else {
            WindowManager.LayoutParams.TYPE_PHONE
        }
    }

    @JvmStatic
    fun hideSystemUi(view: View) {
        // only the flags that are not already set on the view
        val uiOptions = (View.SYSTEM_UI_FLAG_HIDE_NAVIGATION xor
                View.SYSTEM_UI_FLAG_FULLSCREEN xor
                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY xor
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN xor
                View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION) and view.systemUiVisibility.inv()

        // Acts only when some flag is newly set. The added flags are ORed into the
        // hide_system_ui_options tag, which accumulates across calls, and are then applied to the
        // view.
        if (uiOptions > 0) {
            val oldOptions = view.getTag(R.id.hide_system_ui_options) as? Int
            view.setTag(R.id.hide_system_ui_options, (oldOptions ?: 0) or uiOptions)
            @Suppress("DEPRECATION")
            view.systemUiVisibility = (view.systemUiVisibility or uiOptions)
        }
    }

    @JvmStatic
    fun isAppInstalled(pkgName: String): Boolean {
        val pm = AppContext.app.packageManager
        return try {
            val info = pm.getPackageInfo(pkgName, 0)
            // A package that is found but has a null or empty versionName counts as not installed.
            !info?.versionName.isNullOrEmpty()
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }

    @JvmStatic
    fun isAutoBrightnessEnabled(): Boolean {
        return try {
            val mode = Settings.System.getInt(AppContext.app.contentResolver, Settings.System.SCREEN_BRIGHTNESS_MODE)
            // A missing brightness-mode setting is treated as manual brightness.
            mode == Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC
        } catch (e: Settings.SettingNotFoundException) {
            false
        }
    }

    @JvmStatic
    fun isComponentEnabled(context: Context, component: ComponentName): Boolean {
        val setting = context.packageManager.getComponentEnabledSetting(component)
        // 有可能为`COMPONENT_ENABLED_STATE_DEFAULT`所以判断不等于disabled
        return setting != PackageManager.COMPONENT_ENABLED_STATE_DISABLED
    }

    @JvmStatic
    fun isDebuggable(): Boolean = isDebuggableLazy

    @JvmStatic
    fun isProcessRunning(context: Context, processName: String): Boolean {
        return findProcessId(context, processName) != -1
    }

    @Suppress("UNUSED_PARAMETER")
    @JvmStatic
    fun setKeepScreenOn2(context: Context, keepOn: Boolean = true) {
        ContextUtils.getContentView(context).keepScreenOn = keepOn
    }

    /**
     * 需要AppInfo
     */
    @Suppress("DEPRECATION")
    @JvmStatic
    fun getNativeLibraryDir(packageName: String): String {
        val pm = AppContext.app.packageManager
        try {
            val applicationInfo = pm.getApplicationInfo(packageName, 0)
            // Returns the part of nativeLibraryDir before the first "/lib/"; for example,
            // "/data/app/x/lib/arm64" gives "/data/app/x". A path without "/lib/" comes back
            // whole, and an unknown package gives an empty string.
            val splits = Regex("/lib/").split(applicationInfo.nativeLibraryDir)
            return splits.firstOrNull() ?: ""
        } catch (e: PackageManager.NameNotFoundException) {
        }
        return ""
    }

    @JvmStatic
    fun killProcessDelayed(pid: Int, delaySeconds: Int = 1) {
        // The kill runs on the main looper after delaySeconds converted to milliseconds, which is
        // 1000 ms by default.
        Handler(Looper.getMainLooper()).postDelayed({ Process.killProcess(pid) }, TimeUnit.SECONDS.toMillis(delaySeconds.toLong()))
    }

    fun clearAppData() {
        try {
            val am = AppContext.app.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            // Any Throwable from the system call is printed and swallowed.
            am.clearApplicationUserData()
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    fun restartApp(context: Context) {
        // The !! throws if the package has no launch intent. The restart intent clears the task
        // and starts the launch activity afresh.
        val i = Intent.makeRestartActivityTask(context.packageManager.getLaunchIntentForPackage(context.packageName)!!.component)
        context.startActivity(i)
        // Ends the current process right after starting the activity, so the restarted activity
        // runs in a new process.
        exitProcess(0)
    }

    fun getVersionCode(context: Context): Long {
        return PackageInfoCompat.getLongVersionCode(context.packageManager.getPackageInfo(context.packageName, 0))
    }

    fun getVersionName(context: Context): String {
        return context.packageManager.getPackageInfo(context.packageName, 0).versionName
    }

    private object TargetSdkLookup : () -> Int {
        override fun invoke(): Int {
            return AppContext.app.applicationInfo.targetSdkVersion
        }
    }

    private object DebuggableLookup : () -> Boolean {
        override fun invoke(): Boolean {
            // Infix and binds tighter than !=, so this reads as (flags and FLAG_DEBUGGABLE) != 0,
            // a test of that single bit.
            return AppContext.app.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0
        }
    }
}
