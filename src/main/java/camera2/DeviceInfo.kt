/*
 * Reports whether the device model string is exactly the Nexus 5X.
 */
package camera2

import android.os.Build

object DeviceInfo {
    val isNexus5X: Boolean
        get() = "Nexus 5X" == Build.MODEL
}
