/*
 * Builds StrokeAnimator instances that reveal a fixed stroke figure. Five path-data strings, drawn
 * in a 247x295 coordinate space, are parsed into PathSegments. Each call hands them to a new
 * animator together with the default paint config and a dp-based stroke width and offset.
 */
package xmas

import android.content.Context
import android.util.Size
import androidx.core.graphics.PathParser
import app.theme.dipToPixels

object MaskFactory {
    /**
     * Coordinate space of the path data below; it is passed on as the viewport so the animator can
     * center it horizontally.
     */
    private val defaultSize = Size(247, 295)
    private const val baseStrokeWidth = 14f
    private const val baseBlurPercent = 0.6f
    const val shapeCount = 8

    /**
     * Order matters: PathSegments reveals these paths one after another in list order, so
     * reordering them changes the drawing sequence.
     */
    private fun buildPathList(): PathSegments {
        val list = listOf(
            "M31.5 57.5C29.8333 54.1667 31.0001 49.3 35.0001 44.5C40.0001 38.5 68.6773 15.4759 86.5 28C105 41 88.5 71.5 71.5 89.5C57.9 103.9 27.5 129.5 14 140.5C19.1667 136.5 33.7834 129.898 49.5 126.5C68 122.5 86.5 120.5 94 121.5",
            "M170.5 14C159.167 20.6667 134.8 42.2 128 75C119.5 116 129.5 128.5 153 127.5C176.5 126.5 208.939 77.235 195.5 38.5C187 14 176 16 166 22.5",
            "M49.5 186C47.8333 182.667 48.4642 178.77 52.5001 174C58 167.5 85.5 149.5 104 161C122.5 172.5 106 201 89 219C75.4 233.4 45 259 31.5 270C36.6667 266 58 260.6 74 259C90 257.4 102 256 109.5 257",
            "M199 140L130 231C142.5 230.5 171.9 229.4 189.5 229C207.1 228.6 225.5 228.833 232.5 229",
            "M229 115L178 280.5"
        )
        // checks that every entry starts with a move command; the result is not used
        list.all { it.startsWith("M") and !it.substring(1).endsWith("M") }
        return PathSegments(list.map { PathParser.createPathFromPathData(it) })
    }

    /**
     * Each call returns a fresh animator with its own backing bitmap of the given size; 10dp and
     * 150dp are converted to pixels for that target.
     */
    fun createStrokeAnimator(context: Context, size: Size): StrokeAnimator {
        return StrokeAnimator(
            size = size,
            config = PaintConfig.DEFAULT,
            path = buildPathList(),
            pathViewport = defaultSize,
            strokeWidth = context.dipToPixels(10).toFloat(),
            verticalOffset = context.dipToPixels(150).toFloat()
        )
    }
}
