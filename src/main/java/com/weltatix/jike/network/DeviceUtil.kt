package com.weltatix.jike.network

/**
 * Request settings that depend on the device.
 */
object DeviceUtil {

    /** Rows the server is asked for per list page. */
    @JvmStatic
    fun getPageSize(): Int = 20
}
