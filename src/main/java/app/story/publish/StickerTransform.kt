/*
 * Holds the on-screen placement of one sticker whose local bounds are rect, and turns touch
 * gestures into changes to two matrices. scaleMatrix holds the zoom and otherMatrix holds rotation
 * and movement; getTransformMatrix combines them, and every hit test, centre lookup and drag check
 * maps points through that combination. rotate, scale and drag each work from the difference to
 * the previous call's angle, finger spread or touch point. A gesture should therefore start after
 * reset() and with lastX/lastY set.
 */
package app.story.publish

import android.graphics.Matrix
import android.graphics.Rect
import app.audio.band.HighBand
import app.audio.band.LevelHigh
import app.audio.band.LevelMedium
import app.audio.band.LowBand
import app.audio.band.MidBand
import app.audio.band.ScaleLevel
import app.audio.band.SinBand
import com.jakewharton.rxrelay2.BehaviorRelay
import kotlin.math.atan2
import kotlin.math.sqrt

class StickerTransform(
    val rect: Rect,
    //旋转与平移矩阵
    val otherMatrix: Matrix = Matrix(),
    //缩放矩阵
    val scaleMatrix: Matrix = Matrix()
) {
    //保存最后一次触摸点的位置信息
    var lastX = 0f
    var lastY = 0f
    //最后一次两指间距
    private var lastScale = 0f
    //最后一次旋转角度，361表示尚未记录
    private var lastAngle = 361.0
    /**
     * Scratch matrix returned by getTransformMatrix; each call overwrites it, so use the result
     * before calling again.
     */
    private val tempMatrix = Matrix()
    private val inverseMatrix = Matrix()
    //旋转状态
    var edgeSubject: BehaviorRelay<SinBand>? = null
    //居中吸附状态
    var stateSubject: BehaviorRelay<ScaleLevel>? = null
    var movable = true
    //最后一次触摸点是否落在贴纸内
    var inside = false
        private set


    fun getCenterOnScreen(): Pair<Float, Float> {
        val matrix = getTransformMatrix()
        val centerX = rect.centerX().toFloat()
        val centerY = rect.centerY().toFloat()
        val points = floatArrayOf(centerX, centerY)
        matrix.mapPoints(points)
        return points[0] to points[1]
    }

    fun isCenterInside(border: Rect): Boolean {
        val center = getCenterOnScreen()
        return border.contains(center.first.toInt(), center.second.toInt())
    }

    /**
     * Maps the touch point back into rect's local space with the inverse of the full transform, so
     * rotation and zoom are handled; a non-invertible transform reports no hit.
     */
    fun containsPoint(p: Pair<Float, Float>): Boolean {
        val matrix = getTransformMatrix()
        if (matrix.invert(inverseMatrix)) {
            val mappedPts = floatArrayOf(p.first, p.second)
            inverseMatrix.mapPoints(mappedPts)
            return rect.contains(mappedPts[0].toInt(), mappedPts[1].toInt())
        }
        return false
    }

    fun updateInside(p: Pair<Float, Float>) {
        inside = containsPoint(p)
    }

    /**
     * Index 0 is MSCALE_X, the current uniform zoom, e.g. zoom 2 and size 50 give 100, truncated
     * toward zero.
     */
    fun getScaledSize(size: Int): Int {
        val values = FloatArray(9)
        scaleMatrix.getValues(values)
        return (values[0] * size).toInt()
    }

    fun reset() {
        inside = false
        lastScale = 0f
        lastAngle = 361.0
        movable = true
    }

    /**
     * The product otherMatrix × scaleMatrix scales points about rect's centre first, then rotates
     * and moves them.
     */
    fun getTransformMatrix(): Matrix {
        tempMatrix.reset()
        tempMatrix.set(otherMatrix)
        tempMatrix.preConcat(scaleMatrix)
        return tempMatrix
    }

    fun rotate(p0: Pair<Float, Float>, p1: Pair<Float, Float>) {
        val degrees = Math.toDegrees(atan2(p0.second - p1.second, p0.first - p1.first).toDouble())
        val lastAngle: Double? = if (this.lastAngle == 361.0) null else this.lastAngle
        this.lastAngle = degrees
        // The first reading after reset only records the angle; later calls rotate by the change,
        // e.g. 30 then 45 turns 15 degrees, and 170 to -170 gives -340, the same orientation as
        // +20.
        val degree = if (lastAngle == null) 0.0 else degrees - lastAngle
        otherMatrix.preRotate(degree.toFloat(), rect.centerX().toFloat(), rect.centerY().toFloat())

        // While otherMatrix holds only rotation and translation, MSKEW_Y is the sine and MSCALE_X
        // the cosine of the total angle; a band is emitted only when the sine enters its range and
        // the relay does not already hold it.
        edgeSubject?.apply {
            val bands = arrayOf(HighBand, LowBand, MidBand)
            bands.forEach {
                val skewValues = FloatArray(9)
                otherMatrix.getValues(skewValues)
                val skewY = skewValues[Matrix.MSKEW_Y]
                val scaleValues = FloatArray(9)
                otherMatrix.getValues(scaleValues)
                val scaleX = scaleValues[Matrix.MSCALE_X]
                if (it.range.contains(skewY) && this.value != it) {
                    accept(SinBand.selectBand(skewY, scaleX))
                }
            }
        }
    }

    /**
     * 判定当前手势是放大还是缩小,手指间距拉大时为放大，间距缩小时为缩小
     */
    fun scale(x: Float, y: Float) {
        scaleClamped(computeScaleDelta(x, y))
    }

    /**
     * The first call after reset stores the finger spread sqrt(x²+y²) and returns 1; later calls
     * return the ratio to the previous spread, e.g. 100 then 150 gives 1.5.
     */
    private fun computeScaleDelta(x: Float, y: Float): Float {
        var s = 1f
        if (lastScale == 0f) {
            lastScale = sqrt((x * x + y * y).toDouble()).toFloat()
        } else {
            val newScale = sqrt((x * x + y * y).toDouble()).toFloat()
            s = newScale / lastScale
            lastScale = newScale
        }
        return s
    }

    /**
     * Zoom compounds about rect's centre; a result outside MIN_SCALE..MAX_SCALE is replaced by
     * that bound, e.g. 5 × 1.5 = 7.5 becomes 6.
     */
    private fun scaleClamped(s: Float) {
        scaleMatrix.preScale(s, s, rect.centerX().toFloat(), rect.centerY().toFloat())
        val values = FloatArray(9)
        scaleMatrix.getValues(values)
        val scale = values[Matrix.MSCALE_X]
        when {
            scale < MIN_SCALE -> scaleMatrix.setScale(
                MIN_SCALE,
                MIN_SCALE,
                rect.centerX().toFloat(),
                rect.centerY().toFloat()
            )
            scale > MAX_SCALE -> scaleMatrix.setScale(
                MAX_SCALE,
                MAX_SCALE,
                rect.centerX().toFloat(),
                rect.centerY().toFloat()
            )
        }
    }

    /**
     * 拖动贴纸，中心靠近内容区中线时吸附居中
     */
    fun drag(x: Float, y: Float, rectBorder: Rect, contentWidth: Int) {
        val centerX = contentWidth / 2
        // Deltas are measured from the previous drag point, so callers set lastX/lastY at touch
        // down or the first move jumps; nothing moves while stateSubject is null.
        var dx = x - lastX
        var dy = y - lastY
        lastX = x
        lastY = y
        stateSubject?.let { subject ->
            val stickerWidth = Math.abs(centerX - getCenterOnScreen().first.toInt())
            val stickerHeight = Math.abs(centerX - getCenterOnScreen().second.toInt())
            val state = ScaleLevel.resolveLevel(stickerWidth, stickerHeight)
            val scale = ScaleLevel.scale
            // The first matching branch wins; a snap replaces a step smaller than ScaleLevel.scale
            // with the move that puts the centre on the contentWidth / 2 line.
            when (state) {
                LevelHigh.value -> {
                    if (Math.abs(dy) < scale) {
                        dy = centerX.toFloat() - getCenterOnScreen().second
                    }
                }
                LevelMedium.value -> {
                    if (Math.abs(dx) < scale) {
                        dx = contentWidth / 2f - getCenterOnScreen().first
                    }
                }
                LevelHigh.value or LevelMedium.value -> {
                    if (Math.pow(dx.toDouble(), 2.0).toFloat() + Math.pow(dy.toDouble(), 2.0).toFloat() < Math.pow(
                            scale.toDouble(),
                            2.0
                        ).toFloat()
                    ) {
                        dy = centerX.toFloat() - getCenterOnScreen().second
                        dx = contentWidth / 2f - getCenterOnScreen().first
                    }
                }
            }
            translateIfInside(rectBorder, dx, dy)
            val current = subject.value
            if (current != null && current.value == state) {
                return
            }
            subject.accept(ScaleLevel(state))
        }
    }


    /**
     * The screen delta is mapped into otherMatrix's pre-rotation space with mapVectors, which
     * ignores translation, because preTranslate acts before rotation. For example, after a 90
     * degree turn a screen move of (10, 0) becomes (0, -10). The move is dropped, not clamped, if
     * the shifted centre leaves rectBorder.
     */
    private fun translateIfInside(rectBorder: Rect, distanceX: Float, distanceY: Float) {
        if (otherMatrix.invert(inverseMatrix)) {
            val point = floatArrayOf(distanceX, distanceY)
            inverseMatrix.mapVectors(point)
            val mappedX = point[0]
            val mappedY = point[1]
            if (rectBorder.contains((getCenterOnScreen().first + distanceX).toInt(), (getCenterOnScreen().second + distanceY).toInt())) {
                otherMatrix.preTranslate(mappedX, mappedY)
            }
        }
    }

    companion object {
        private const val MAX_SCALE = 6F
        private const val MIN_SCALE = 1 / MAX_SCALE
    }
}
