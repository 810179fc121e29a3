/*
 * Working copy of a CompressParam plus its listener, built only through create. create copies the
 * param's fields, attaches the listener and then normalizes rotation. After create, width and
 * height describe the upright frame for 90, 180 and 270 sources, rotation becomes 0, and the turn
 * to apply moves into outputRotation.
 */
package app.video.compress

class CompressSession private constructor(param: CompressParam) {

    val sourcePath = param.filePath

    val cacheFilePath = param.cacheFilePath

    val outPath = param.outPath

    val startTime = param.startTime

    val endTime = param.endTime

    var width = param.width
        private set

    var height = param.height
        private set

    var rotation = param.rotation
        private set

    val duration = param.duration

    val sizeMapper = param.sizeMapper

    var outputRotation = 0
        private set

    /**
     * Assigned in create before rotation is applied; reading it before assignment throws.
     */
    lateinit var listener: CompressListener

    fun hasSize(): Boolean {
        // True when both dimensions are non-zero, negative values included.
        return width != 0 && height != 0
    }

    // Swaps the dimensions for rotated sources and records the rotation to apply to the output.
    private fun applyRotation() {
        // For a 1920x1080 source with rotation 90, the size becomes 1080x1920 and outputRotation
        // becomes 270. Any other value, including the -1 default, leaves the size as it is and
        // outputRotation at 0.
        when (rotation) {
            90 -> {
                val width = this.width
                this.width = this.height
                this.height = width
                rotation = 0
                outputRotation = 270
            }
            180 -> {
                outputRotation = 180
                rotation = 0
            }
            270 -> {
                val width = this.width
                this.width = this.height
                this.height = width
                rotation = 0
                outputRotation = 90
            }
        }
    }

    companion object CompressSessionFactory {
        fun create(param: CompressParam, listener: CompressListener): CompressSession {
            val session = CompressSession(param)
            session.listener = listener
            session.applyRotation()
            return session
        }

    }

}
