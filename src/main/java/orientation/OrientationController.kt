/*
 * Turns accelerometer angle updates from an OrientationSensor into one of four Orientation
 * buckets, and calls the listener only when the bucket changes. enable() registers the sensor
 * listener and disable() unregisters it. A flat device (degree -1) is ignored, as is an angle
 * outside every range. When respectAutoRotate is set, nothing is reported while the system
 * auto-rotate setting is off.
 */
package orientation

import android.content.Context
import android.hardware.SensorManager
import android.provider.Settings
import app.util.AppContext

class OrientationController(context: Context, respectAutoRotate: Boolean = true, onChangeListener: (Orientation) -> Unit) {
    /**
     * Starting as INVALID means the first valid bucket always fires the listener.
     */
    private var orientation = Orientation.INVALID
    private val sensorListener = object : OrientationSensor(context, SensorManager.SENSOR_DELAY_NORMAL) {
        override fun onOrientationChanged(degree: Int, rawValues: FloatArray) {
            if (degree < 0) {
                return
            }
            if (respectAutoRotate && !isAutoRotateOn()) {
                // Do nothing when auto-rotation is off
                return
            }
            val newOrientation = if (isPortrait(degree)) {
                Orientation.PORTRAIT
            } else if (isPortraitInverse(degree, rawValues)) {
                Orientation.PORTRAIT_INVERSE
            } else if (isLandscapeLeft(degree)) {
                Orientation.LANDSCAPE_LEFT
            } else if (isLandscapeRight(degree)) {
                Orientation.LANDSCAPE_RIGHT
            } else Orientation.INVALID
            // Angles in the gaps, such as 45 degrees, map to INVALID and are dropped, so the
            // previous orientation is kept.
            if (newOrientation != Orientation.INVALID && newOrientation != orientation) {
                orientation = newOrientation
                onChangeListener(orientation)
            }
        }
    }

    fun disable() {
        sensorListener.stop()
    }

    fun enable() {
        sensorListener.start()
    }


    companion object {
        /**
         * The system setting is read on every sensor update, and a missing setting counts as off
         * through the default 0.
         */
        private fun isAutoRotateOn() = Settings.System.getInt(AppContext.app.contentResolver, Settings.System.ACCELEROMETER_ROTATION, 0) == 1

        private fun isPortrait(degree: Int) = degree >= 350 || degree in 0..10

        private fun isLandscapeLeft(degree: Int) = degree in 260..280

        private fun isLandscapeRight(degree: Int) = degree in 80..100

        private fun isPortraitInverse(degree: Int, axis: FloatArray): Boolean {
            val x = axis[0]
            val y = axis[1]
            val z = axis[2]

            // Only count it as upside down when the device is held upright
            // rather than lying face up or face down.
            val isReversePortrait = x * x + y * y > z * z * 5
            // Example: x=5, y=5, z=1 gives 50 > 5, so the device counts as upright. With z=4 it
            // gives 50 < 80, so it is rejected as too flat.
            return isReversePortrait && degree in 170..190
        }
    }
}
