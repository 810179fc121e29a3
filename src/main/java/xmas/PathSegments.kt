/*
 * Treats several paths as one line drawn in sequence, with lengths measured once. For example,
 * lengths 100 and 50 at progress 0.8 give a distance of 120: path one in full plus the first 20 of
 * path two.
 */
package xmas

import android.graphics.Path
import android.graphics.PathMeasure

class PathSegments(
    private val paths: List<Path>,
) {
    private val measures = paths.map { PathMeasure(it, false) }
    private val totalLength = measures.sumOf { it.length.toDouble() }.toFloat()

    fun appendPartialPath(progress: Float, outPath: Path) {
        val distance = totalLength * progress
        var lengthSum = 0f
        outPath.reset()
        for ((index, path) in paths.withIndex()) {
            val pathLength = measures[index].length
            if (lengthSum + pathLength < distance) {
                outPath.addPath(path)
                lengthSum += pathLength
                continue
            }
            val dst = Path()
            measures[index].getSegment(0f, distance - lengthSum, dst, true)
            outPath.addPath(dst)
            break
        }
    }
}
