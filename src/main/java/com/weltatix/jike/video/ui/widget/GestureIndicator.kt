/*
 * Shows a short-lived overlay with a volume or brightness level on vertical progress bars. The
 * constructor inflates the layout and binds the views, and outside edit mode it gives both icons a
 * transformer that turns their drawables into alpha masks. Each showVolume or showBrightness call
 * makes the view visible, shows only the matching panel, sets its progress and restarts a
 * one-second timer that passes the view to ViewHider. The pending timer is removed on detach.
 */
package com.weltatix.jike.video.ui.widget

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import anim.ViewHider
import app.theme.dipToPx
import app.uikit.BitmapConfigs
import app.util.ViewUtils
import com.weltatix.jike.widget.view.ShadowImageView
import com.weltatix.jike.video.R

class GestureIndicator @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defaultStyle: Int = 0) : FrameLayout(context, attrs, defaultStyle) {

    /**
     * Assigned in bindViews during init, so they are set before any public method can run.
     */
    private lateinit var    layVolume: View
    private lateinit var    sivVolume: ShadowImageView
    private lateinit var    progressVolume: VerticalProgressBar

    private lateinit var    layBrightness: View
    private lateinit var    sivBrightness: ShadowImageView
    private lateinit var    progressBrightness: VerticalProgressBar

    /**
     * Kept as a single instance so removeCallbacks can cancel a timer posted earlier.
     */
    private val hideRunnable = Runnable { ViewHider.instance.onViewHidden(this) }

    init {
        inflateAndBind()
    }

    private fun bindViews() {
        layVolume = findViewById<View>(R.id.lay_volume)
        sivVolume = findViewById<View>(R.id.siv_volume) as ShadowImageView
        progressVolume = findViewById<View>(R.id.vertical_progress_volume) as VerticalProgressBar

        layBrightness = findViewById<View>(R.id.lay_brightness)
        sivBrightness = findViewById<View>(R.id.siv_brightness) as ShadowImageView
        progressBrightness = findViewById<View>(R.id.vertical_progress_brightness) as VerticalProgressBar
    }

    /**
     * bindViews has to follow inflation, because the ids exist only once the layout is attached.
     */
    private fun inflateAndBind() {
        ViewUtils.inflateViewAttached(context, R.layout.layout_video_gesture_indicator, this)
        bindViews()

        // The layout editor skips the transformer and draws the icons unchanged.
        if (!isInEditMode) {
            sivVolume.setDrawableBitmapTransformer(BitmapAlphaTransformer)
            sivBrightness.setDrawableBitmapTransformer(BitmapAlphaTransformer)
        }
    }

    fun showBrightness(value: Float) {
        showProgress(false, value)
    }

    fun showVolume(value: Float) {
        showProgress(true, value)
    }

    /**
     * Only one panel is visible at a time, and the value goes to setProgress unchanged.
     */
    private fun showProgress(forVolume: Boolean, value: Float) {
        visibility = View.VISIBLE

        layVolume.visibility = if (forVolume) View.VISIBLE else View.GONE
        layBrightness.visibility = if (forVolume) View.GONE else View.VISIBLE
        val progress = if (forVolume) progressVolume else progressBrightness
        progress.setProgress(value)

        // Cancel and repost keep the overlay up while calls keep coming; calls at 0ms and 600ms
        // hide it at 1600ms.
        removeCallbacks(hideRunnable)
        postDelayed(hideRunnable, 1000)
    }

    /**
     * Adds margin to a fixed 20dp inset; at density 2 a margin of 10 gives 50px, set as start on
     * volume and end on brightness. Params are edited in place, hence requestLayout.
     */
    fun setIndicatorMargin(margin: Int) {
        var lp = layVolume.layoutParams as MarginLayoutParams
        lp.marginStart = dipToPx(context, 20) + margin

        lp = layBrightness.layoutParams as MarginLayoutParams
        lp.marginEnd = margin + dipToPx(context, 20)
        requestLayout()
    }

    /**
     * Stops a pending hide from reaching ViewHider after detach.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        removeCallbacks(hideRunnable)
    }

    // Turns a drawable into an alpha-only bitmap
    private object BitmapAlphaTransformer : (Drawable) -> Bitmap? {
        /**
         * A BitmapDrawable's own bitmap is used directly. Other drawables are first drawn at their
         * intrinsic size into a new bitmap, and the result is null if BitmapConfigs returns none.
         */
        override fun invoke(drawable: Drawable): Bitmap? {
            var res: Bitmap? = null
            if (drawable is BitmapDrawable) {
                val original = drawable.bitmap
                res = original.extractAlpha()
            } else {
                res = BitmapConfigs.createBitmap(drawable.intrinsicWidth, drawable.intrinsicHeight)
                if (res != null) {
                    val c = Canvas(res)
                    drawable.setBounds(0, 0, c.width, c.height)
                    drawable.draw(c)
                    res = res.extractAlpha()
                }
            }
            return res
        }
    }
}
