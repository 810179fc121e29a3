/*
 * Receives camera events: opened, configured with its settings, and errors.
 */
package camera2

interface CameraCallback {
    fun onOpened(controller: CameraController)

    fun onConfigured(controller: CameraController, config: CameraConfig)

    fun onError(exception: CameraException)
}
