/*
 * Runs a camera preview through the legacy Camera API onto a SurfaceTexture and reports its
 * preview size, rotation and facing. startPreview opens the chosen camera, picks a preview size by
 * height and enables continuous video focus when offered. getState then reads the size and
 * cameraId that this stored. open only triggers autofocus on a camera already started, and close
 * stops and releases it, so startPreview has to come before getState or open.
 */
package media

import android.graphics.SurfaceTexture
import android.hardware.Camera
import android.os.Build
import android.util.Size
import app.camera.CameraSource
import app.camera.CameraSource.Facing
import app.camera.CameraSource.State
import app.logging.LogForest
import kotlin.math.abs

/**
 * 基于 {@link Camera} 的 CameraSource 实现
 */
class Camera1Source : CameraSource {

    /**
     * Set only in openCamera, so getState before the first startPreview throws because this
     * lateinit field is still unset.
     */
    private lateinit var previewSize: Size
    /**
     * Holds the lens id last opened; its default of 1 equals CAMERA_FACING_FRONT, so isFrontCamera
     * reads true before any preview starts.
     */
    private var cameraId: Int = 1
    private var camera: Camera? = null

    override fun open() {
        // Does nothing while camera is null, that is before startPreview or after close; passing
        // null means no focus callback is set.
        camera?.autoFocus(null)
    }

    override fun getState(): State = State(previewSize, computeDisplayOrientation(), isFrontCamera)

    override fun startPreview(lens: Facing, texture: SurfaceTexture) {
        camera = openCamera(lens.id)
        camera?.setPreviewTexture(texture)
        camera?.startPreview()
        LogForest.debug("start preview")
    }

    override fun close() {
        // The body runs only when a camera is held, but the log in also runs either way, since
        // also follows the nullable result.
        camera?.apply {
            stopPreview()
            release()
            camera = null
        }.also { LogForest.debug("stop preview") }
    }

    /**
     * 根据传入的 lens id 来打开相机，并且设置一些需要的数据，如是否启动持续的自动对焦模式
     *
     * @param lensId 前后摄像头 id
     * @return 返回相机实例
     */
    private fun openCamera(lensId: Int): Camera {
        cameraId = lensId
        val camera = Camera.open(lensId)
        val param = camera.parameters
        val prewRatio = Size(PREVIEW_WIDTH, PREVIEW_HEIGHT)

        val sizes = param.getSupportedPreviewSizes().map { Size(it.width, it.height) }
        // An empty supported list makes chooseOptimalSize return null, and opening then stops with
        // IllegalArgumentException.
        val optimalSize = chooseOptimalSize(sizes, prewRatio)
                ?: throw IllegalArgumentException("unavailable preview sizes")
        param.setPreviewSize(optimalSize.width, optimalSize.height)
        previewSize = optimalSize
        if (param.supportedFocusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO)) {
            LogForest.debug("story camera enable continuous focus")
            param.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO)
        }

        camera.parameters = param
        return camera
    }

    /**
     * 从可选的 preview size 中选出高度与目标最接近的 size
     *
     * @param choices 可选 size 集合
     * @param ratio 目标 size
     * @return 最接近的 size，集合为空时返回 null
     */
    private fun chooseOptimalSize(choices: List<Size>, ratio: Size): Size? {
        // Only height is compared, and the first of equal distances wins: with target 1080,
        // heights 720, 1080 and 1440 pick 1080, and 1050 listed before 1110 (both 30 away) picks
        // 1050.
        return choices.minByOrNull { abs(it.height - ratio.height) }
    }

    /**
     * 获取合适的 Camera 旋转角。
     */
    private fun computeDisplayOrientation(): Int {
        val nexus5X = isNexus5xQuirk
        var rotation = 0

        // Front camera gives 270, or -90 on the quirk device; back gives 90, or 270 on the quirk
        // device.
        if (isFrontCamera) {
            rotation = if (nexus5X) -90 else 270
        } else {
            rotation = if (nexus5X) 270 else 90
        }
        return rotation
    }

    private val isFrontCamera: Boolean
        get() = cameraId == Camera.CameraInfo.CAMERA_FACING_FRONT

    private val Facing.id: Int
        get() = when (this) {
            Facing.FRONT -> Camera.CameraInfo.CAMERA_FACING_FRONT
            Facing.BACK -> Camera.CameraInfo.CAMERA_FACING_BACK
        }

    companion object {
        /**
         * 是否是 Nexus 5X 机型，该机型需要对 Camera 旋转角加强处理
         */
        private val nexus5xQuirk: Lazy<Boolean> = lazy { "Nexus 5X" == Build.MODEL }

        val isNexus5xQuirk: Boolean get() = nexus5xQuirk.value

        private const val PREVIEW_WIDTH = 1920
        private const val PREVIEW_HEIGHT = 1080
    }
}
