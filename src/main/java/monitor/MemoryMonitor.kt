/*
 * Registers one set of component callbacks on the application. A trim request passes its level on
 * to Glide, a low-memory signal clears Glide's memory cache outright, and configuration changes
 * are ignored.
 */
package monitor

import android.content.ComponentCallbacks2
import android.content.res.Configuration
import app.logging.LogForest
import app.util.AppContext
import com.bumptech.glide.Glide

/**
 * Frees the image memory cache when the system asks the app to trim its memory.
 */
object MemoryMonitor {

    /**
     * Set on the first init, so later calls return early and never register a second set of
     * callbacks.
     */
    private var installed = false

    fun init() {
        if (installed) return
        installed = true
        val app = AppContext.getApp()
        app.registerComponentCallbacks(object : ComponentCallbacks2 {
            override fun onTrimMemory(level: Int) {
                LogForest.info { "trim memory, level $level" }
                Glide.get(app).trimMemory(level)
            }

            override fun onLowMemory() {
                LogForest.info { "low memory" }
                Glide.get(app).clearMemory()
            }

            override fun onConfigurationChanged(newConfig: Configuration) {}
        })
    }
}
