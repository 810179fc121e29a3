package orientation

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import app.logging.LogForest
import app.logging.Logger2
import kotlin.math.roundToInt

/**
 * Wraps the accelerometer; on devices without one, start and stop only log and nothing is ever
 * reported.
 */
abstract class OrientationSensor(context: Context, private val sensorDelay: Int) {
    private val sensorManager = context.getSystemService(Context.SENSOR_SERVICE) as SensorManager
    private val sensor: Sensor? = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)
    private var listener: SensorEventListener? = null
    private var registered = false
    /**
     * Starts at the flat value, so a first reading while flat is not reported.
     */
    private var lastOrientation = -1

    init {
        if (sensor != null) {
            listener = SensorListener()
        }
    }

    /**
     * Unregisters the sensor listener.
     */
    fun stop() {
        if (sensor == null) {
            LogForest.log("Cannot detect sensors. Invalid disable")
            return
        }
        // The registered flag makes repeated stop calls harmless.
        if (registered) {
            sensorManager.unregisterListener(listener)
            registered = false
        }
    }

    /**
     * Registers the sensor listener.
     */
    fun start() {
        if (sensor == null) {
            LogForest.log("Cannot detect sensors. Not enabled")
            return
        }
        // The registered flag keeps repeated start calls from registering twice.
        if (!registered) {
            sensorManager.registerListener(listener, sensor, sensorDelay)
            registered = true
        }
    }

    /**
     * This method is called when the orientation changes.
     *
     * @param degree    the new degree of the orientation, in the range [0, 360), or -1 when the device lies flat
     * @param rawValues the raw x, y, z values of the accelerometer
     */
    protected abstract fun onOrientationChanged(degree: Int, rawValues: FloatArray)

    private inner class SensorListener : SensorEventListener {
        override fun onSensorChanged(event: SensorEvent) {
            val x = -event.values[0]
            val y = -event.values[1]
            val z = -event.values[2]
            val magnitude = x * x + y * y
            var newOrientation = -1
            // Don't trust the angle if the magnitude is small compared to the z value.
            if (magnitude * 4 >= z * z) {
                val angle =
                    Math.atan2(-y.toDouble(), x.toDouble()).toFloat() * (180 / Math.PI.toFloat())
                // Example: held upright, the raw y reading is about 9.8, so atan2(9.8, 0) = 90°
                // and the degree is 0.
                newOrientation = 90 - angle.roundToInt()
                // normalize to 0 - 359 range
                while (newOrientation >= 360) {
                    newOrientation -= 360
                }
                while (newOrientation < 0) {
                    newOrientation += 360
                }
            }
            // Only changed degrees are delivered, together with the raw values before negation.
            if (newOrientation != lastOrientation) {
                lastOrientation = newOrientation
                onOrientationChanged(lastOrientation, event.values)
            }
        }

        override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {}
    }

    companion object
}
