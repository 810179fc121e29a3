package app.video

/** Receives the share of the video written so far, 0..1. */
interface ProgressListener {
    fun onProgress(progress: Float)
}
