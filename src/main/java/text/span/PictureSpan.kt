package text.span

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

/**
 * A picture from a URL shown inline in a TextView. [placeholder] is the image span that draws it
 * (blank until the picture has loaded, then the TextView redraws); this span makes the range
 * clickable.
 */
class PictureSpan private constructor(
    val placeholder: ClickImageSpan,
    private val clickBlock: (View) -> Unit
) : BaseClickSpan() {

    override fun isClickable(): Boolean = true

    override fun onSpanClick(widget: View) {
        clickBlock(widget)
    }

    override fun getBackgroundColor(): Int = Color.TRANSPARENT

    override fun onHighlight(widget: View, highlights: Int) {
        // do nothing
    }

    override fun isUnderlined(): Boolean = false

    /** The image span goes over the same range, so a slice carrying this span also shows the picture. */
    override fun getTag(): Any = placeholder

    /** Holds the loaded picture; draws nothing before it arrives. */
    private class LoadedDrawable : Drawable() {
        var picture: Drawable? = null

        override fun draw(canvas: Canvas) {
            picture?.draw(canvas)
        }

        override fun setAlpha(alpha: Int) {
            picture?.alpha = alpha
        }

        override fun setColorFilter(colorFilter: ColorFilter?) {
            picture?.colorFilter = colorFilter
        }

        @Deprecated("Deprecated in Java")
        override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
    }

    companion object {
        /**
         * The picture is [heightScale] times the text size high and [ratio] (width / height) times
         * that wide.
         */
        fun create(
            textView: TextView,
            url: String?,
            ratio: Float,
            heightScale: Float,
            clickBlock: (View) -> Unit
        ): PictureSpan {
            val height = (textView.textSize * heightScale).toInt()
            val width = (height * ratio).toInt()
            val drawable = LoadedDrawable().apply { setBounds(0, 0, width, height) }
            Glide.with(textView).load(url).into(object : CustomTarget<Drawable>() {
                override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                    resource.setBounds(0, 0, width, height)
                    drawable.picture = resource
                    textView.invalidate()
                }

                override fun onLoadCleared(placeholder: Drawable?) {
                    drawable.picture = null
                }
            })
            return PictureSpan(ClickImageSpan(textView, drawable, clickBlock), clickBlock)
        }
    }
}
