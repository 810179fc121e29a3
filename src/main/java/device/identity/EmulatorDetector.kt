/*
 * Guesses whether the device is an emulator from Build fields: an ABI string containing x86, a
 * listed manufacturer, or a model containing a listed name.
 */
package device.identity

import android.os.Build
import java.util.Locale

@Suppress("unused")
object EmulatorDetector {
    private val vendorNames = emptyList<String>()
    private val modelNames = emptyList<String>()

    fun isEmulator(): Boolean {
        if (Build.CPU_ABI.contains("x86")) return true
        val manufacturer = Build.MANUFACTURER
        // Lowercasing with Locale.US keeps matching independent of the device locale.
        if (vendorNames.contains(manufacturer.lowercase(Locale.US))) return true
        val model = Build.MODEL
        if (modelNames.any { model.lowercase(Locale.US).contains(it) }) return true
        return false
    }
}
