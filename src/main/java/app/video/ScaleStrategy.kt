package app.video

import android.graphics.RectF
import android.util.Size
import garsario.aspectRatio

/**
 * Where the source frame goes in the output: a rect in output fractions (0..1 on both axes).
 */
interface ScaleStrategy {
    fun place(frame: Size, output: Size): RectF
}

/** The frame fills the whole output, stretched when the aspect ratios differ. */
object FullFrameScale : ScaleStrategy {
    override fun place(frame: Size, output: Size) = RectF(0f, 0f, 1f, 1f)
}

/** The whole frame, centred at its own aspect ratio; the rest of the output stays clear. */
object CenterFitScale : ScaleStrategy {
    override fun place(frame: Size, output: Size): RectF {
        // For example, a 2:1 frame in a square output spans the full width and the middle half of
        // the height: (0, 0.25, 1, 0.75).
        return if (frame.aspectRatio > output.aspectRatio) {
            val h = output.aspectRatio / frame.aspectRatio
            RectF(0f, (1 - h) / 2, 1f, (1 + h) / 2)
        } else {
            val w = frame.aspectRatio / output.aspectRatio
            RectF((1 - w) / 2, 0f, (1 + w) / 2, 1f)
        }
    }
}
