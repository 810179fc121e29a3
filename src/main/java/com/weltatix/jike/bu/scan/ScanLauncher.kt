package com.weltatix.jike.bu.scan

import android.app.Activity
import scan2.ScanHelper

/**
 * Opens the QR scanner from the home screen; the camera permission is asked first.
 */
object ScanLauncher {

    fun launch(activity: Activity) {
        ScanHelper.startScan(activity)
    }
}
