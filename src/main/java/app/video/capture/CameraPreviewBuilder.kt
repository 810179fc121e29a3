/*
 * Chooses the GL layers drawn over a camera preview and creates the CameraView that shows it.
 * attach reads the current layer list, so configure must run before attach.
 */
package app.video.capture

import android.content.Context
import android.widget.FrameLayout
import androidx.lifecycle.LifecycleOwner
import app.camera.CameraSource
import app.gl.GlLayer
import app.gl.RoundLayer
import io.belvinor.android.veditor.camera.CameraView

class CameraPreviewBuilder(
    private val context: Context,
    private val camera: CameraSource,
) {
    /**
     * Starts as a single RoundLayer; each configure call replaces the list and does not add to it.
     */
    private var appliedFilters: List<GlLayer> = listOf(RoundLayer())

    fun attach(container: FrameLayout, lifecycleOwner: LifecycleOwner): CameraView {
        val view = CameraView(context, camera, appliedFilters)
        // -1 by -1 is MATCH_PARENT for both width and height, so the preview fills the container.
        container.addView(view, -1, -1)
        view.observeLifecycle(lifecycleOwner)
        return view
    }

    fun configure(action: ShapeLayoutBuilder.() -> Unit): CameraPreviewBuilder {
        val filterBuilder = CaptureOptionsBuilder()
        filterBuilder.action()
        // Only the placed layers are used from the built result.
        val filterConfig = filterBuilder.build()
        appliedFilters = filterConfig.getLayers()
        return this
    }
}
