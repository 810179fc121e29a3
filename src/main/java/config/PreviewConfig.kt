/*
 * Preview mode flags, both false here, and a 1280x960 limit that fast mode returns as the preview
 * size. The zxing debug flag is read from the service store on each call and defaults to false.
 */
package config

import app.services.ServiceLocator

object PreviewConfig {
    private var isDebugMode = false
    private var isFastMode = false

    private var MAX_WIDTH = 1280
    private var MAX_HEIGHT = 960

    val maxHeight: Int
        get() = MAX_HEIGHT

    val maxWidth: Int
        get() = MAX_WIDTH

    fun isDebugMode() = isDebugMode

    fun isFastMode() = isFastMode

    @JvmStatic
    fun isZxingDebugInfoEnabled(): Boolean {
        return ServiceLocator.store.getOrDefault("enable_debug_zxing_info", false)!!
    }
}
