/*
 * Sets up the app according to the process it runs in. attachBaseContext runs first: it records
 * whether this is the main or the widget process and does the early setup. onCreate then starts
 * AppInit only in the main process and AppInitializer only in the widget process.
 */
package com.weltatix.jike.global

import android.app.Application
import android.content.Context
import com.weltatix.jike.util.WebViewDataDirFixer
import core.AppInit
import app.core.AppInitializer
import app.core.XCrashHelper
import app.device.ProcessNames
import device.identity.OaidManager

class RgApp : Application() {
    private var isMainProcess = false
    private var isWidgetProcess = false
    private lateinit var appInit: AppInit

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        // This is the main process when its name equals the application's declared process name.
        isMainProcess = ProcessNames.processName == applicationInfo.processName
        // The widget process name is the package name with a ":widgetProvider" suffix.
        isWidgetProcess = ProcessNames.processName == "${applicationInfo.packageName}:widgetProvider"
        OaidManager.init(base, false)
        XCrashHelper.init(this)
        WebViewDataDirFixer.setWebViewDataSuffix(this)
    }

    override fun onCreate() {
        super.onCreate()
        // appInit is created in every process, so onTerminate can call stop even where start never
        // ran.
        appInit = AppInit(this)
        if (isMainProcess) {
            appInit.start()
        }
        if (isWidgetProcess) {
            AppInitializer.init(this)
        }
    }

    override fun onTerminate() {
        super.onTerminate()
        appInit.stop()
    }

}
