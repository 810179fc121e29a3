/*
 * Turns accelerometer readings into a stillness signal. Each reading becomes the size of its
 * change from the previous one, is compared with a threshold to mean moving or still, and only
 * changes between the two reach onMovingChanged. When motion stops after the device was moving, a
 * delayed runnable fires onStill unless new motion cancels it first. stop removes any pending
 * callback and disposes the subscription, whose cancellable unregisters the sensor listener.
 */
package app.camera2

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.os.Handler
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.disposables.Disposable

/**
 * 动作传感器，设备停止状态检测
 */
class MotionDetector(private val context: Context) {
    private var subscription: Disposable? = null

    /**
     * 上一次监听之前晃动状态
     */
    private var wasMoving = false
    /**
     * The no-argument Handler binds to the Looper of the thread that constructs this object, so
     * stillRunnable runs on that thread.
     */
    private val handler = Handler()
    private val stillRunnable = Runnable { notifyStill() }

    /**
     * 静止状态触发回调,默认啥也不用
     */
    var onStill: () -> Unit = {}

    /**
     * 创建传感器监听对象
     */
    private fun createSensorObservable(context: Context): Observable<Float> {
        return Observable.create { subscribeSensor(context, it) }
    }

    /**
     * 订阅传感器
     */
    private fun subscribeSensor(context: Context, emitter: ObservableEmitter<Float>) {
        // Null until the first event arrives, so no distance is emitted before a second reading.
        var previous: SensorData? = null
        val sensorManager = context.getSystemService(Context.SENSOR_SERVICE) as SensorManager
        // Devices without an accelerometer throw here; Observable.create routes the exception to
        // the subscriber's error handler, which ignores it.
        val sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)
                ?: throw IllegalStateException("Sensor unsupported.")

        val callback = object : SensorEventListener {
            override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {}

            override fun onSensorChanged(event: SensorEvent) {
                val current = SensorData(event)
                // 发送与上一次数据的差值
                previous?.let { prev ->
                    val distance = current.distanceTo(prev)
                    if (!emitter.isDisposed) {
                        emitter.onNext(distance)
                    }
                }
                previous = current
            }
        }

        // 注册传感器监听
        sensorManager.registerListener(
                callback, sensor, SensorManager.SENSOR_DELAY_NORMAL
        )

        // 设置取消传感器监听
        emitter.setCancellable { unregisterSensor(sensorManager, callback) }
    }

    private fun unregisterSensor(sensorManager: SensorManager, callback: SensorEventListener) {
        sensorManager.unregisterListener(callback)
    }

    private fun notifyStill() {
        onStill.invoke()
    }

    /**
     * 传感器变化量是否大于阈值
     */
    private fun isAboveThreshold(value: Float): Boolean {
        return value > MOTION_THRESHOLD
    }

    /**
     * Example: true cancels any pending onStill; a later false with wasMoving true schedules
     * onStill 300 ms out. A false with no prior motion, such as the first value after start, posts
     * nothing.
     */
    private fun onMovingChanged(isMoving: Boolean) {
        if (isMoving) {
            handler.removeCallbacks(stillRunnable)
        } else if (wasMoving) {
            handler.postDelayed(stillRunnable, TIME_THRESHOLD)
        }
        wasMoving = isMoving
    }

    /**
     * 开始传感器数据监听
     */
    fun start() {
        // Reset so a still value right after a restart doesn't schedule onStill.
        wasMoving = false
        // distinctUntilChanged passes only transitions between moving and still, so
        // onMovingChanged receives alternating values.
        subscription = createSensorObservable(context).map { isAboveThreshold(it) }
                .distinctUntilChanged()
                .subscribe({ onMovingChanged(it) }, { })
    }

    /**
     * 停止检测
     */
    fun stop() {
        handler.removeCallbacks(stillRunnable)
        subscription?.let { s ->
            if (!s.isDisposed) {
                s.dispose()
            }
        }
    }

    companion object {
        /**
         * Milliseconds the device must stay still before onStill runs.
         */
        private const val TIME_THRESHOLD = 300L
        /**
         * Compared with the change between two successive readings; the Float value is widened to
         * compare with this Double.
         */
        private const val MOTION_THRESHOLD = 1.8
    }
}
