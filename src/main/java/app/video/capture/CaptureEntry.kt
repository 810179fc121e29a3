/*
 * Starts either a file-edit chain or a camera-preview chain, each bound to the same context.
 */
package app.video.capture

import android.content.Context
import app.camera.CameraSource
import app.video.MediaSource
import java.io.File

class CaptureEntry(private val context: Context) {
    fun from(file: File): CaptureBuilder {
        return CaptureBuilder(
            context = context,
            input = MediaSource.FileSource(file)
        )
    }

    fun withCamera(camera: CameraSource): CameraPreviewBuilder {
        return CameraPreviewBuilder(context, camera)
    }
}
