/*
 * Input to a compression run: three paths plus source metadata. startTime, endTime and rotation
 * are fixed at -1, while width, height, duration and sizeMapper can be changed after construction.
 * equals and hashCode cover every field except sizeMapper, so two params that differ only in their
 * mapper compare equal and hash alike.
 */
package app.video.compress

class CompressParam(
    val filePath: String,
    val cacheFilePath: String,
    val outPath: String
) {
    val startTime: Long = -1

    val endTime: Long = -1

    var width: Int = 0

    var height: Int = 0

    val rotation: Int = -1

    var duration: Long = 0

    var sizeMapper: ((Int) -> Int)? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false

        other as CompressParam

        if (filePath != other.filePath) return false
        if (cacheFilePath != other.cacheFilePath) return false
        if (outPath != other.outPath) return false
        if (startTime != other.startTime) return false
        if (endTime != other.endTime) return false
        if (width != other.width) return false
        if (height != other.height) return false
        if (rotation != other.rotation) return false
        if (duration != other.duration) return false

        return true
    }

    override fun hashCode(): Int {
        var result = filePath.hashCode()
        result = 31 * result + cacheFilePath.hashCode()
        result = 31 * result + outPath.hashCode()
        result = 31 * result + startTime.hashCode()
        result = 31 * result + endTime.hashCode()
        // Int fields are mixed in directly, while Long fields go through hashCode, which folds
        // their high and low halves.
        result = 31 * result + width
        result = 31 * result + height
        result = 31 * result + rotation
        result = 31 * result + duration.hashCode()
        return result
    }

}
