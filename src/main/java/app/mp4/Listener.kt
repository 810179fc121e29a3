/*
 * Callbacks for errors, rendered or dropped video frames, and video size changes.
 */
package app.mp4

interface Listener {
    fun onError(error: Exception)

    fun onVideoFrameRendered(frame: Any, presentationTimeUs: Long)

    fun onDroppedFrames(count: Int)

    fun onVideoSizeChanged(width: Int, height: Int, pixelRatio: Float)

    /**
     * Empty default body, so implementers may skip it.
     */
    fun onFirstFrame() {}
}
