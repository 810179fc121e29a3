/*
 * Holds one accelerometer sample's three axis values and gives the Euclidean distance between two
 * samples. For example, (0,0,0) to (3,4,0) gives 5.
 */
package app.camera2

import android.hardware.SensorEvent
import kotlin.math.pow
import kotlin.math.sqrt

/**
 * 加速度传感器数据
 */
data class SensorData(val x: Float, val y: Float, val z: Float) {
    constructor(event: SensorEvent) : this(event.values[0], event.values[1], event.values[2])

    /**
     * 计算和前一个移动值的的差
     */
    fun distanceTo(lastSensorData: SensorData): Float {
        val diffX = x - lastSensorData.x
        val diffY = y - lastSensorData.y
        val diffZ = z - lastSensorData.z
        return sqrt(
                diffX.toDouble()
                        .pow(2.0) + diffY.pow(2) + diffZ.pow(2)
        ).toFloat()
    }
}
