/*
 * A picture viewer that grows an image from a small port rectangle to the full view, shrinks it
 * back, and lets a vertical swipe dismiss it. setImageDrawable splits the full view against the
 * drawable's bounds and picks the layer type. animateOpen and animateClose then build animators
 * that move the view rect and the drawable's source rect together. When the software layer is in
 * use, a downscaled copy is drawn while the animation runs. SwipeGestureHelper is created in
 * onAttachedToWindow, so setPicture, which uses it, and the touch wrapper can only run after
 * attach.
 */
package com.weltatix.jike.business.picture.ui.widget

import android.animation.Animator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator

import com.weltatix.jike.business.picture.ui.BasePictureActivity
import com.weltatix.jike.library.data.server.meta.Picture
import com.weltatix.jike.library.widget.view.crop

import app.media2.PictureHost
import media2.PortRects

import app.util.ContextUtils
import app.util.GlUtils
import app.util.ScreenMetrics

import app.logging.LogForest

import android.animation.RectEvaluator
import app.uikit.AnimatorUtils
import uikit.scaleBitmap
import uikit.toBitmap

import app.lifecycle2.AnimatorListener

import picture2.PreviewState

import swipe.SwipeAnimatorBuilder
import swipe.SwipeGestureHelper

import kotlin.math.max

class RgPhotoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RgBasePhotoView(context, attrs, defStyleAttr) {

    companion object {
        /**
         * Duration in milliseconds shared by the open, close and swipe-back animators.
         */
        private const val DURATION = 250L
    }

    var data: Picture? = null
        private set
    /**
     * Set to true by the open and close animators when they start, and reset when they end; while
     * true, setImageDrawable ignores non-null drawables.
     */
    var isAnimating = false
        private set

    private var swipeHelper: SwipeGestureHelper? = null
    /**
     * Cached edge hit for the current gesture: 0 means none, 1 means the bottom is reached, 2
     * means the top is reached. Reset to 0 on ACTION_UP or ACTION_CANCEL.
     */
    private var edgeState = 0
    /**
     * True after the swipe helper consumed the previous single-pointer event, so that a later
     * multi-pointer event cancels the swipe.
     */
    private var pendingCancel = false
    private var animator: Animator? = null

    private var portRect = Rect() // port rect when fullscreen

    val fullscreenRect: Rect
        get() = Rect(0, 0, width, height)

    val debugLog = PreviewState()

    private fun isEdgeReached(top: Boolean): Boolean {
        // The display rect is measured again only when nothing is cached or the cached edge is the
        // other one. A cached hit for the same edge is reused for the rest of the gesture. A 0.1
        // px tolerance applies, so a top of -0.05 still counts as reaching the top.
        if (edgeState == 0 || top != (edgeState == 2)) {
            val displayRect = displayRect
            if (displayRect == null) {
                edgeState = 0
            } else if (top) {
                if (displayRect.top >= -0.1) {
                    edgeState = 2
                }
            } else {
                if (displayRect.bottom.toDouble() <= (height + 0.1)) {
                    edgeState = 1
                }
            }
        }
        return edgeState != 0 && top == (edgeState == 2)
    }

    private fun endAnimation(dispatch: Boolean) {
        animator?.let {
            // Listeners are captured before cancelling, and only if the animator is running and
            // dispatch is true. They then receive onAnimationEnd by hand, so state such as
            // isAnimating and isEnabled gets restored. With dispatch false, nobody is notified.
            val listeners = if (it.isRunning && dispatch) it.listeners else null
            AnimatorUtils.cancel(it, true)
            listeners?.forEach { l -> l.onAnimationEnd(it) }
            animator = null
        }
    }

    /**
     * Returns the on-screen visible part of displayRect (dst) and the matching region in bounds
     * coordinates (src). Example: bounds 1000 wide and displayRect from -200 to 1800 gives
     * src.left = 200*1000/2000 = 100.
     */
    private fun clipRects(bounds: Rect): Array<Rect> {
        val displayRect = this.displayRect
        val dst = Rect()
        val src = Rect()
        if (displayRect.left <= 0f) {
            dst.left = 0
            src.left = (-displayRect.left * bounds.width() / displayRect.width()).toInt()
        } else {
            dst.left = displayRect.left.toInt()
            src.left = 0
        }
        if (displayRect.top <= 0f) {
            dst.top = 0
            src.top = (-displayRect.top * bounds.height() / displayRect.height()).toInt()
        } else {
            dst.top = displayRect.top.toInt()
            src.top = 0
        }
        val screenWidth = ScreenMetrics.screenWidth
        if (displayRect.right > screenWidth) {
            dst.right = screenWidth
            src.right = bounds.width() - ((displayRect.right - screenWidth) * bounds.width() / displayRect.width()).toInt()
        } else {
            dst.right = displayRect.right.toInt()
            src.right = bounds.right
        }
        val screenHeight = ScreenMetrics.screenHeight
        // Unlike the right edge, which uses a strict comparison, a bottom exactly at screen height
        // takes this branch. The src result is the same either way.
        if (displayRect.bottom >= screenHeight) {
            dst.bottom = screenHeight
            src.bottom = bounds.height() - ((displayRect.bottom - screenHeight) * bounds.height() / displayRect.height()).toInt()
        } else {
            dst.bottom = displayRect.bottom.toInt()
            src.bottom = bounds.bottom
        }

        return arrayOf(dst, src)
    }

    private fun scaleDrawable(drawable: Drawable, scale: Float): Drawable? {
        // Returns null if the drawable cannot be turned into a bitmap. The callers then fall back
        // to animating the original drawable.
        val bitmap = toBitmap(drawable)
                ?.let { scaleBitmap(it, scale) }
        return bitmap?.let { BitmapDrawable(resources, it) }
    }

    fun setPicture(pictureUrls: Picture, portRect: Rect?) {
        this.data = pictureUrls
        this.portRect = portRect ?: Rect()
        // Throws if called before onAttachedToWindow, because swipeHelper is only created there.
        swipeHelper!!.setRects(fullscreenRect, this.portRect)
    }

    /**
     * Passes portRect, rect and the picture's cropper positions to crop, then rounds the RectF
     * result to integers. It needs data to be set by setPicture first.
     */
    private fun cropRect(rect: Rect): Rect {
        return RectF(portRect)
                .crop(RectF(rect), data!!.cropperPosX, data!!.cropperPosY)
                .run {
                    val ret = Rect()
                    round(ret)
                    ret
                }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        swipeHelper = object : SwipeGestureHelper(this@RgPhotoView, true) {

            // whether the image reached below the view when the swipe started
            private var bottomOverflow = false

            override fun shouldStartSwipe(top: Boolean): Boolean {
                return isEdgeReached(top)
            }

            override fun canFinishSwipe(open: Boolean, force: Boolean): Boolean {
                // A swipe that began with the image hanging below the view can only finish when
                // forced.
                return force || !bottomOverflow
            }

            override fun onSwipeStart() {
                // A null display rect maps to -1, which never counts as overflow.
                bottomOverflow = (displayRect?.bottom ?: -1f) > height + 0.1f
            }

            override fun onSwipeOpen() {
                (context as? BasePictureActivity)?.finish()
            }

            override fun onSwipeClose() {
                // Animates the translation from its current value back to 0. It also feeds the
                // fraction to the host's progress listener at 255, when there is one. The view is
                // disabled while this runs.
                ValueAnimator.ofFloat(drawableTranslationY, 0f)
                        .apply {
                            (context as? PictureHost)?.progressSource?.progressAt(255)
                                    ?.let { pagerBackListener ->
                                        addUpdateListener { pagerBackListener.invoke(it.animatedFraction) }
                                    }
                            addUpdateListener { drawableTranslationY = it.animatedValue as Float }
                            interpolator = AccelerateDecelerateInterpolator()
                            duration = DURATION
                            addListener(object : AnimatorListener {
                                override fun onAnimationEnd(animation: Animator) {
                                    isEnabled = true
                                }

                                override fun onAnimationStart(animation: Animator) {
                                    isEnabled = false
                                }
                            })

                            start()
                        }
            }

            override fun applyWidth(width: Int) {
                // The helper's size value becomes the drawable's vertical translation.
                drawableTranslationY = width.toFloat()
            }
        }

        ((context as? PictureHost)
                ?.progressSource?.progressAt(0))?.let { progressListener ->
            swipeHelper!!.addResizeListener { size ->
                if (size > 0) {
                    // Non-positive sizes are dropped, so the host's progress listener only ever
                    // sees positive values.
                    progressListener.invoke(size)
                }
            }
        }

        setScaleLevels(1f, 2f, 3f)

        setOnDoubleTapListener(object : GestureDetector.OnDoubleTapListener {
            override fun onDoubleTap(e: MotionEvent): Boolean {
                // Toggles between scale 1 and 2 around the tap point. Any scale above 1, including
                // 3, goes back to 1.
                setScale(if (scale > 1f) 1f else 2f, e.x, e.y, true)
                return true
            }

            override fun onDoubleTapEvent(e: MotionEvent): Boolean {
                return false
            }

            override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
                ContextUtils.finishActivity(context)
                return true
            }
        })
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)

        if (w == fullscreenRect.width() && h == fullscreenRect.height()) {
            // to reassign matrix
            drawable?.also { setImageDrawable(it) }
        }
    }

    override fun setImageDrawable(drawable: Drawable?) {
        if (drawable == null) {
            super.setImageDrawable(drawable)
            // Dispatching the end makes the listeners reset isAnimating and isEnabled when an
            // animation is dropped along with its drawable.
            endAnimation(true)
        } else if (isAnimating) {
            LogForest.debug("can not set drawable in animating $drawable")
        } else {
            val srcRect = Rect(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
            val dstRect = fullscreenRect

            // The port rects used at rest come from splitting the full view against the drawable's
            // intrinsic bounds.
            val rects = PortRects.split(dstRect, srcRect)
            setPortRects(*rects)

            val activeResize = GlUtils.exceedsMaxTexture(drawable.intrinsicWidth, drawable.intrinsicHeight)
            // Hardware-accelerated drawing cannot upload a bitmap larger than the maximum texture
            // size. Oversized images therefore use a software layer, and animateOpen and
            // animateClose use that layer type to decide whether to downscale.
            setLayerType(if (activeResize) View.LAYER_TYPE_SOFTWARE else View.LAYER_TYPE_NONE, null)

            super.setImageDrawable(drawable)
        }
    }

    /**
     * Scales each edge in place and truncates it. Example: (10,20,110,220) at 0.5 becomes
     * (5,10,55,110).
     */
    private fun scaleRect(rect: Rect, scale: Float) {
        rect.left = (rect.left * scale).toInt()
        rect.top = (rect.top * scale).toInt()
        rect.right = (rect.right * scale).toInt()
        rect.bottom = (rect.bottom * scale).toInt()
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun setOnTouchListener(l: View.OnTouchListener) {
        super.setOnTouchListener { v, event ->
            if (event.actionMasked == MotionEvent.ACTION_UP || event.actionMasked == MotionEvent.ACTION_CANCEL) {
                edgeState = 0
            }

            // a second pointer went down after a swipe: cancel the swipe gesture
            if (pendingCancel && event.pointerCount > 1) {
                pendingCancel = false
                // The event is changed in place, so the swipe helper stops its gesture and the
                // wrapped listener never sees this multi-pointer event.
                event.action = MotionEvent.ACTION_CANCEL

                swipeHelper!!.onTouchEvent(event)
                return@setOnTouchListener true
            }

            // Only single-pointer events reach the swipe helper, so pinch gestures go straight to
            // the wrapped listener.
            val consume = event.pointerCount == 1 && swipeHelper!!.onTouchEvent(event)

            pendingCancel = consume
            if (consume) {
                // While the swipe owns the gesture, the wrapped listener gets ACTION_CANCEL
                // instead of the real event, which ends its own handling.
                event.action = MotionEvent.ACTION_CANCEL

                l.onTouch(this, event)

                true
            } else {
                l.onTouch(this, event)!!
            }
        }
    }

    /**
     * drawable is what is displayed during the animation. scalDrawable, when non-null, is the
     * full-size drawable whose bounds define the rects, which are then scaled into drawable's
     * coordinates. The view rect runs from the visible on-screen part to portRect, while the
     * source rect runs from the visible region to the cropped rect.
     */
    private fun runCloseAnimation(drawable: Drawable, scalDrawable: Drawable?, update: (Float) -> Unit, l: AnimatorListener) {
        val bounds = (scalDrawable ?: drawable).run {
            Rect(0, 0, intrinsicWidth, intrinsicHeight)
        }
        val initRect = cropRect(bounds)
        val targetRects = clipRects(bounds)

        if (scalDrawable != null) {
            // Shows the smaller copy so that software drawing stays cheap during the animation. No
            // full-size drawable is put back afterwards.
            setImageDrawable(drawable)

            // The ratio of the shown copy's width to the full-size width. For example, 2048/8192 =
            // 0.25, which converts the rects into the shown copy's pixel space.
            val scale = drawable.intrinsicWidth.toFloat() / scalDrawable.intrinsicWidth
            scaleRect(targetRects[1], scale)
            scaleRect(initRect, scale)
        }

        // Drops any earlier animator without running its listeners before this one replaces it.
        endAnimation(false)

        animator = SwipeAnimatorBuilder(this, targetRects[0], portRect)
                .setDuration(DURATION)
                .setInterpolator(AccelerateDecelerateInterpolator())
                .addUpdateListener(update)
                .addRectListener { fraction, viewRect ->
                    val drawablePortRect = RectEvaluator().evaluate(fraction, targetRects[1], initRect)
                    setPortRects(viewRect, drawablePortRect)
                }
                .addAnimatorListener(l)
                .addAnimatorListener(object : AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {
                        isEnabled = false
                        isAnimating = true
                    }

                    override fun onAnimationEnd(animation: Animator) {
                        isAnimating = false
                    }
                })
                .createAnimator()
    }

    /**
     * Runs the reverse of runCloseAnimation, with the same parameter roles. The view grows from
     * portRect to the split full-screen rect, and the source rect moves from the cropped region to
     * the full-screen split.
     */
    private fun runOpenAnimation(drawable: Drawable, scalDrawable: Drawable?, update: (Float) -> Unit, l: AnimatorListener) {
        val bounds = (scalDrawable ?: drawable).run {
            Rect(0, 0, intrinsicWidth, intrinsicHeight)
        }
        val initRect = cropRect(bounds)
        val targetRects = PortRects.split(fullscreenRect, bounds)

        // The starting port rects are set before the image is swapped. Note that setImageDrawable
        // itself also recomputes the port rects.
        setPortRects(portRect, initRect)
        if (scalDrawable != null) {
            setImageDrawable(drawable)

            val scale = drawable.intrinsicWidth.toFloat() / scalDrawable.intrinsicWidth
            scaleRect(initRect, scale)
            scaleRect(targetRects[1], scale)
        }

        endAnimation(false)

        animator = SwipeAnimatorBuilder(this, portRect, targetRects[0])
                .setDuration(DURATION)
                .setInterpolator(AccelerateDecelerateInterpolator())
                .addUpdateListener(update)
                .addRectListener { fraction, viewRect ->
                    val drawablePortRect = RectEvaluator().evaluate(fraction, initRect, targetRects[1])
                    setPortRects(viewRect, drawablePortRect)
                }
                .addAnimatorListener(object : AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {
                        isEnabled = false
                        isAnimating = true
                    }

                    override fun onAnimationEnd(animation: Animator) {
                        isEnabled = true
                        isAnimating = false

                        if (scalDrawable != null) {
                            // Puts the full-size drawable back once it is shown full screen. This
                            // runs after isAnimating is false, because setImageDrawable would
                            // otherwise ignore it.
                            setImageDrawable(scalDrawable)
                        }
                        // just to reset the animation result
                        SwipeGestureHelper.applyLayout(this@RgPhotoView, -1, -1, 0, 0)
                    }
                })
                .addAnimatorListener(l)
                .createAnimator()
    }

    fun animateOpen(updateListener: (Float) -> Unit, listener: AnimatorListener) {
        drawable?.let {
            if (layerType == View.LAYER_TYPE_SOFTWARE) {
                // Example: a maximum texture of 4096 and an 8192x4000 image give 0.5, so a
                // 4096x2000 copy is animated.
                val scale = GlUtils.getMaxTextureSize().toFloat() / max(it.intrinsicWidth, it.intrinsicHeight)
                scaleDrawable(it, scale)?.let { thumb ->
                    runOpenAnimation(thumb, it, updateListener, listener)
                    return
                }
            }
            runOpenAnimation(it, null, updateListener, listener)
        }
    }

    fun animateClose(updateListener: (Float) -> Unit, listener: AnimatorListener) {
        drawable?.let {
            if (layerType == View.LAYER_TYPE_SOFTWARE) {
                // This uses the same downscaling as animateOpen. If no bitmap can be made, it
                // falls through to animating the original.
                val scale = GlUtils.getMaxTextureSize().toFloat() / max(it.intrinsicWidth, it.intrinsicHeight)
                scaleDrawable(it, scale)?.let { thumb ->
                    runCloseAnimation(thumb, it, updateListener, listener)
                    return
                }
            }
            runCloseAnimation(it, null, updateListener, listener)
        }
    }
}
