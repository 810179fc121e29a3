/*
 * Measures and draws one text label. build lays the text out either as a single plain line or as a
 * wrapped StaticLayout, derives textBounds and a padded bubbleBounds, then lets the caller shift
 * both rects. draw renders the text once into a bitmap the size of bubbleBounds and reuses it, and
 * draws straight onto the canvas when no bitmap exists. colorScheme and selected switch the paint
 * colors between the scheme's primary and secondary. clearCache drops the bitmap so that the next
 * draw renders it again.
 */
package app.story.publish

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import androidx.core.graphics.withTranslation
import app.R
import app.theme.dipFloatToPx
import app.theme.dipToPx
import app.theme.getColorCompat
import app.theme.spToPx
import app.uikit.BitmapConfigs

class StoryLabel private constructor(private val context: Context, val isPlainText: Boolean) {
    companion object Builder {
        /**
         * Pads the measured plain-text rect unevenly: 29dp on the left, 8dp on the right, and 4dp
         * above and below.
         */
        private fun applyPlainBounds(label: StoryLabel, context: Context) {
            label.bubbleBounds.set(label.textBounds)
            label.bubbleBounds.apply {
                left -= context.dipToPx(29)
                top -= context.dipToPx(4)
                right += context.dipToPx(8)
                bottom += context.dipToPx(4)
            }
        }

        /**
         * Requires layout, which build sets only for non-plain labels. Uses the widest line as the
         * text width, then pads 8dp on each side and 2dp above and below.
         */
        private fun applyLayoutBounds(label: StoryLabel, context: Context) {
            label.textBounds.set(measureLayoutBounds(label.layout!!))
            label.bubbleBounds.set(label.textBounds)
            label.bubbleBounds.apply {
                left -= context.dipToPx(8)
                top -= context.dipToPx(2)
                right += context.dipToPx(8)
                bottom += context.dipToPx(2)
            }
        }

        /**
         * Width is the longest line width truncated to Int, and height is the whole layout height.
         * For example, line widths 80.6 and 120.9 give a width of 120.
         */
        private fun measureLayoutBounds(layout: StaticLayout): Rect {
            var w = 0f
            repeat(layout.lineCount) {
                val lw = layout.getLineWidth(it)
                if (lw > w) {
                    w = lw
                }
            }
            return Rect(0, 0, w.toInt(), layout.height)
        }

        /**
         * For non-plain text a null layoutWidth throws at the !!. boundsAdjuster receives
         * bubbleBounds itself after padding, and its returned pair is the x and y shift applied to
         * both rects.
         */
        fun build(
            context: Context,
            text: String,
            size: Int,
            plainText: Boolean = false,
            layoutWidth: Int? = null,
            boundsAdjuster: (Rect) -> Pair<Int, Int>
        ): StoryLabel {
            // The text size must be final before measuring, because both the StaticLayout and
            // getTextBounds read textPaint.
            val label = StoryLabel(context, plainText).apply {
                this.text = text
                updateTextSize(size)
            }
            if (!label.isPlainText) {
                label.layout = StaticLayout.Builder
                    .obtain(text, 0, text.length, label.textPaint, layoutWidth!!)
                    .setAlignment(Layout.Alignment.ALIGN_NORMAL)
                    .build()
                applyLayoutBounds(label, context)
            } else {
                // getTextBounds gives tight glyph bounds, so bottom is pushed down until the
                // height equals the font line height. For example, glyph height 20 with line
                // height 26 moves bottom down by 6.
                label.textPaint.getTextBounds(text, 0, text.length, label.textBounds)
                val height = label.textPaint.fontMetrics.run { bottom - top }.toInt()
                label.textBounds.bottom += height - label.textBounds.height()
                applyPlainBounds(label, context)
            }
            boundsAdjuster(label.bubbleBounds).apply {
                label.offsetRects(this.first, this.second)
            }
            return label
        }

        private fun isTextValid(text: String): Boolean {
            return true
        }
    }

    /**
     * Each assignment also recomputes valid, which draw checks before it creates a cached bitmap.
     */
    var text: String = ""
        private set(value) {
            field = value
            valid = isTextValid(value)
        }

    val textBounds: Rect = Rect()
    val bubbleBounds = Rect()

    /**
     * Recolors both paints at once. A bitmap already cached keeps the old colors until clearCache
     * is called.
     */
    var colorScheme = StoryColorScheme.default
        set(value) {
            field = value
            textPaint.color = textColor
            fillPaint.color = backgroundColor
        }

    /**
     * Kept in sp; textPaint holds the value passed through spToPx.
     */
    var textSize = 18
        private set

    private val strokeColor = context.getColorCompat(R.color.white)
    private val strokeWidth = context.dipToPx(1).toFloat()

    private val bitmapPaint = Paint().apply {
        isFilterBitmap = true
        isAntiAlias = true
    }
    /**
     * Runs before selected's initializer, but selected's backing field already reads false, so
     * textColor resolves to the secondary color here. fillPaint likewise gets the primary color.
     */
    val textPaint = TextPaint().apply {
        textSize = context.spToPx(this@StoryLabel.textSize).toFloat()
        color = textColor
        isAntiAlias = true
    }
    val fillPaint = Paint().apply {
        color = backgroundColor
        style = Paint.Style.FILL
        isAntiAlias = true
    }
    val strokePaint = Paint().apply {
        color = strokeColor
        style = Paint.Style.STROKE
        isAntiAlias = true
        strokeWidth = this@StoryLabel.strokeWidth
        setShadowLayer(context.dipFloatToPx(0.5f), 0f, 0f, context.getColorCompat(R.color.g_20))
    }
    private var valid: Boolean = false

    /**
     * Only a null assignment recycles the held bitmap. draw assigns a new bitmap only while the
     * field is null.
     */
    private var cachedBitmap: Bitmap? = null
        set(value) {
            if (value === null) {
                field?.recycle()
            }
            field = value
        }

    var layout: StaticLayout? = null

    /**
     * Selecting inverts the look: the text takes the primary color and the fill becomes
     * transparent.
     */
    var selected = false
        set(value) {
            field = value
            textPaint.color = textColor
            fillPaint.color = backgroundColor
        }

    fun clearCache() {
        cachedBitmap = null
    }

    val backgroundColor: Int
        get() = if (selected) {
            Color.TRANSPARENT
        } else {
            context.getColorCompat(colorScheme.primary)
        }

    val textColor: Int
        get() = if (selected) {
            context.getColorCompat(colorScheme.primary)
        } else {
            context.getColorCompat(colorScheme.secondary)
        }

    private fun updateTextSize(size: Int) {
        textPaint.textSize = context.spToPx(size).toFloat()
        textSize = size
    }

    private fun offsetRects(offX: Int, offY: Int) {
        bubbleBounds.offset(offX, offY)
        textBounds.offset(offX, offY)
    }

    /**
     * Returns null for plain labels, which have no layout; otherwise adds offset to the last
     * line's width.
     */
    fun getLastLineWidth(offset: Int): Float? {
        layout ?: return null
        return layout!!.getLineWidth(layout!!.lineCount - 1) + offset
    }

    fun getLastLineTop(offset: Int): Int? {
        layout ?: return null
        return layout!!.getLineTop(layout!!.lineCount - 1) + offset
    }

    /**
     * The bitmap covers bubbleBounds, and the text is drawn relative to its top-left corner, so
     * placing the bitmap at bubbleBounds.left and top puts the text where the direct path would.
     */
    fun draw(canvas: Canvas) {
        if (valid && cachedBitmap == null) {
            cachedBitmap = BitmapConfigs.createBitmap(bubbleBounds.width(), bubbleBounds.height())
                ?.also {
                    val targetCanvas = Canvas(it)
                    if (isPlainText) {
                        // The baseline sits at textBounds.bottom in bitmap space, less
                        // fontMetrics.bottom. For example, bubble height 34 with 4px bottom
                        // padding and a font bottom of 6 gives a baseline of 24.
                        targetCanvas.drawText(
                            text,
                            textBounds.left.toFloat() - bubbleBounds.left,
                            bubbleBounds.height() - (bubbleBounds.bottom - textBounds.bottom) - textPaint.fontMetrics.bottom,
                            textPaint
                        )
                    } else {
                        drawLayout(
                            targetCanvas,
                            textBounds.left.toFloat() - bubbleBounds.left,
                            textBounds.top.toFloat() - bubbleBounds.top
                        )
                    }
                }
        }
        cachedBitmap?.apply {
            canvas.drawBitmap(
                this,
                bubbleBounds.left.toFloat(),
                bubbleBounds.top.toFloat(),
                bitmapPaint
            )
        } ?: run {
            if (isPlainText) {
                canvas.drawText(
                    text,
                    textBounds.left.toFloat(),
                    textBounds.bottom - textPaint.fontMetrics.bottom,
                    textPaint
                )
            } else {
                drawLayout(canvas, textBounds.left.toFloat(), textBounds.top.toFloat())
            }
        }
    }

    /**
     * Shifts the canvas so the layout origin lands on the given point; requires a non-plain label.
     */
    private fun drawLayout(canvas: Canvas, offX: Float, offY: Float) {
        canvas.withTranslation(offX, offY) {
            layout!!.draw(canvas)
        }
    }
}
