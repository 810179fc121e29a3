/*
 * Shows a brief overlay for either volume or brightness, with a vertical progress bar and an icon
 * drawn from the drawable's alpha mask. Each show call makes the view and the matching panel
 * visible, hides the other panel and sets that panel's bar. It then restarts a one-second timer
 * that hides the whole view. Detaching from the window cancels the timer.
 */
package com.weltatix.jike.business.video.ui.widget

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import butterknife.BindView
import butterknife.ButterKnife
import com.weltatix.jike.R
import com.weltatix.jike.core.util.ResourceUtils
import com.weltatix.jike.lib.image.BitmapHelper
import com.weltatix.jike.view.widget.VerticalProgressBar
import com.weltatix.jike.view.widget.ViewVisibility
import com.weltatix.jike.widget.view.ShadowImageView

class GestureIndicator @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {

    companion object

    // views
    @BindView internal lateinit var sivVolume: ShadowImageView
    @BindView internal lateinit var sivBrightness: ShadowImageView

    @BindView internal lateinit var layVolume: View
    @BindView internal lateinit var layBrightness: View

    @BindView internal lateinit var progressVolume: VerticalProgressBar
    @BindView internal lateinit var progressBrightness: VerticalProgressBar

    /**
     * One shared instance is posted by every show call, so removeCallbacks can cancel whichever
     * hide is pending.
     */
    private val hideRunnable = Runnable { ViewVisibility.hide(this) }

    init {
        initView()
    }

    private fun initView() {
        ResourceUtils.inflate(context, R.layout.layout_video_gesture_indicator, this)
        // In the layout editor the views are never bound, so setup stops after inflating.
        if (isInEditMode) {
            return
        }
        ButterKnife.bind(this)

        // turns the icon drawable into its alpha mask
        val transformer: (Drawable) -> Bitmap = { drawable ->
            if (drawable is BitmapDrawable) {
                drawable.bitmap.extractAlpha()
            } else {
                // Drawables that are not bitmaps are first drawn into a bitmap at their intrinsic
                // size, so their alpha can be extracted the same way.
                val bitmap = BitmapHelper.create(drawable.intrinsicWidth, drawable.intrinsicHeight)
                Canvas(bitmap).apply {
                    drawable.setBounds(0, 0, this.width, this.height)
                    drawable.draw(this)
                }
                bitmap.extractAlpha()
            }
        }
        sivVolume.setDrawableBitmapTransformer(transformer)
        sivBrightness.setDrawableBitmapTransformer(transformer)
    }

    fun showVolume(progress: Float) {
        showIndicator(true, progress)
    }

    fun showBrightness(progress: Float) {
        showIndicator(false, progress)
    }

    private fun showIndicator(isVolume: Boolean, progress: Float) {
        visibility = View.VISIBLE
        // Only one panel is visible at a time, so switching from volume to brightness hides the
        // volume panel.
        layVolume.visibility = if (isVolume) View.VISIBLE else View.GONE
        layBrightness.visibility = if (isVolume) View.GONE else View.VISIBLE

        if (isVolume) {
            progressVolume.setProgress(progress)
        } else {
            progressBrightness.setProgress(progress)
        }

        // Removing the hide before posting it again means repeated gestures keep pushing it back.
        // The view disappears one second after the last update.
        removeCallbacks(hideRunnable)
        postDelayed(hideRunnable, 1000)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Cancels a pending hide so the runnable does not run after the view has left the window.
        removeCallbacks(hideRunnable)
    }

}
