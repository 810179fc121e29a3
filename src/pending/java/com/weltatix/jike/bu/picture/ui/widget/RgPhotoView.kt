/*
 * Shows a picture with zoom, drag-to-dismiss, and animated open and close transitions between a
 * clip rect given by the caller and the full-screen layout. bindPicture stores the picture data
 * and clip rect, which computeCropRect needs later, and it uses the dismiss helper created in
 * onAttachedToWindow, so the view must be attached first. zoomIn and zoomOut build a
 * PhotoTransitionAnimator whose per-frame drawable rects come from PortRectOpenUpdater or
 * PortRectCloseUpdater. While the animating flag is set, setImageDrawable drops new drawables.
 * Touch events go to the dismiss helper first, and the wrapped listener gets a cancel once the
 * helper takes over a single-finger gesture.
 */
package com.weltatix.jike.bu.picture.ui.widget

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
import com.weltatix.jike.bu.picture.ui.BasePictureActivity
import com.weltatix.jike.bu.picture.ui.PictureDebugLog
import com.weltatix.jike.bu.picture.ui.PictureHost
import com.weltatix.jike.common.picture.util.FitRectUtil
import com.weltatix.jike.core.callback.AnimationCallback
import com.weltatix.jike.core.util.ContextUtils
import com.weltatix.jike.core.util.DisplayUtils
import com.weltatix.jike.library.data.server.meta.Picture
import com.weltatix.jike.global.picture.PictureUtil
import com.weltatix.jike.view.photo.PhotoDismissHelper
import com.weltatix.jike.view.photo.PhotoTransitionAnimator
import com.weltatix.jike.widget.util.AnimatorUtils
import com.weltatix.jike.widget.util.BitmapUtil
import com.weltatix.jike.widget.view.CropHelper
import io.belvinor.android.log.i
import kotlin.math.max

@Suppress("LeakingThis")
class RgPhotoView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyles: Int = 0)
    : RgBasePhotoView(context, attrs, defStyles) {

    val debugLog = PictureDebugLog()

    /**
     * Clip rect passed to bindPicture, or an empty Rect if none was given; both transitions hand
     * it to the animator and use it in computeCropRect.
     */
    private var portRect = Rect()
    /**
     * The current open or close transition; each zoom call cancels it before storing a new one,
     * and cancelTransition clears it.
     */
    private var transitionAnimator: Animator? = null

    /**
     * Set in a transition's start listener and cleared in its end listener; while true,
     * setImageDrawable ignores non-null drawables.
     */
    private var animating: Boolean = false
    /**
     * True when the dismiss helper consumed the last single-pointer event; a second pointer then
     * makes the touch listener send the helper a cancel.
     */
    private var pendingCancel: Boolean = false

    private var dismissHelper: PhotoDismissHelper? = null

    val isAnimating: Boolean
        get() = animating

    var data: Picture? = null
        private set

    /**
     * Cached edge for the current gesture, one of the EDGE_ constants; it is reset to 0
     * (EDGE_NONE) on ACTION_UP or ACTION_CANCEL so the next gesture recomputes it.
     */
    private var edgeState: Int = 0

    // 判断图片是否已到达顶部（top 为 true）或底部边缘
    private fun checkEdge(top: Boolean): Boolean {
        // Recomputes only when nothing is cached or the cached edge points the other way. If the
        // image is not at the requested edge, the old state is kept: with EDGE_BOTTOM cached, a
        // top check with displayRect.top at -50 leaves EDGE_BOTTOM and returns false.
        if (edgeState == 0 || top != (edgeState == EDGE_TOP)) {
            edgeState = when {
                displayRect == null -> EDGE_NONE
                top -> if (displayRect!!.top >= -0.1) EDGE_TOP else edgeState
                else -> if (displayRect!!.bottom <= height + 0.1) EDGE_BOTTOM else edgeState
            }
        }
        return edgeState != EDGE_NONE && top == (edgeState == EDGE_TOP)
    }

    /**
     * Cancels and forgets the current transition. With notifyEnd, the listeners are read before
     * the cancel and each gets onAnimationEnd afterwards, so end handlers such as the one clearing
     * animating still run, but only if the animator was running.
     */
    private fun cancelTransition(notifyEnd: Boolean = false) {
        transitionAnimator?.let {
            val listeners: MutableList<Animator.AnimatorListener>? = if (it.isRunning && notifyEnd) it.listeners else null
            AnimatorUtils.cancelAnimator(it, true)
            listeners?.forEach { e -> e.onAnimationEnd(it) }
            transitionAnimator = null
        }
    }

    /**
     * Builds a new screen-sized Rect on every read, so callers may modify the result.
     */
    private val fullscreenRect: Rect
        get() = Rect(0, 0, DisplayUtils.screenWidth(), DisplayUtils.screenHeight())

    /**
     * Splits displayRect against the screen into [0], the on-screen part in screen pixels, and
     * [1], the same part in rect's pixel space, cutting each overflowing side in proportion. For
     * example, with rect width 1000, displayRect left -200 and width 2000, clipRect.left = 200 *
     * 1000 / 2000 = 100. With screen width 1080 and displayRect right 1800, the 720 overflow gives
     * clipRect.right = 1000 - 360 = 640.
     */
    private fun computeClipRects(rect: Rect): Array<Rect> {
        val displayRect = this.displayRect
        val visibleRect = Rect()
        val clipRect = Rect()
        if (displayRect.left <= 0) {
            visibleRect.left = 0
            clipRect.left = (-displayRect.left * rect.width() / displayRect.width()).toInt()
        } else {
            visibleRect.left = displayRect.left.toInt()
            clipRect.left = 0
        }

        if (displayRect.top <= 0) {
            visibleRect.top = 0
            clipRect.top = (-displayRect.top * rect.height() / displayRect.height()).toInt()
        } else {
            visibleRect.top = displayRect.top.toInt()
            clipRect.top = 0
        }

        if (displayRect.right > DisplayUtils.screenWidth()) {
            visibleRect.right = DisplayUtils.screenWidth()
            clipRect.right = rect.width() - ((displayRect.right - DisplayUtils.screenWidth()) * rect.width() / displayRect.width()).toInt()
        } else {
            visibleRect.right = displayRect.right.toInt()
            clipRect.right = rect.width()
        }

        if (displayRect.bottom >= DisplayUtils.screenHeight()) {
            visibleRect.bottom = DisplayUtils.screenHeight()
            clipRect.bottom = rect.height() - ((displayRect.bottom - DisplayUtils.screenHeight()) * rect.height() / displayRect.height()).toInt()
        } else {
            visibleRect.bottom = displayRect.bottom.toInt()
            clipRect.bottom = rect.height()
        }
        return arrayOf(visibleRect, clipRect)
    }

    /**
     * Returns null when BitmapUtil cannot produce or scale a bitmap; zoomIn and zoomOut then
     * animate the unscaled drawable.
     */
    private fun scaleDrawable(drawable: Drawable, scale: Float): Drawable? {
        val bitmap = BitmapUtil.toBitmap(drawable)
        if (bitmap != null) {
            val scaledBitmap = BitmapUtil.scaleBitmap(bitmap, scale)
            if (scaledBitmap != null) {
                return BitmapDrawable(resources, scaledBitmap)
            }
        }
        return null
    }

    /**
     * Requires data set by bindPicture, or data!! throws. Rounds the RectF that
     * CropHelper.cropRect returns for portRect, rect and the picture's cropper position into an
     * integer Rect.
     */
    private fun computeCropRect(rect: Rect): Rect {
        val cropRect = CropHelper.cropRect(RectF(portRect), RectF(rect),
                data!!.cropperPosX, data!!.cropperPosY)
        return Rect().let {
            cropRect.round(it)
            return@let it
        }
    }

    /**
     * Creates a new PhotoDismissHelper that checks edges through this view's checkEdge and moves
     * the image through drawableTranslationY.
     */
    private fun setupDismissHelper() {
        dismissHelper = object : PhotoDismissHelper(this, true) {
            private var atBottom: Boolean = false

            override fun checkEdge(top: Boolean): Boolean {
                return this@RgPhotoView.checkEdge(top)
            }

            // Dragging is allowed at the edge, or whenever atBottom is false.
            override fun isDragAllowed(rawDeltaY: Boolean, isAtEdge: Boolean) = isAtEdge || !atBottom

            override fun updateAtBottom() {
                // atBottom is true when the image extends more than 0.1 px below the view's
                // bottom, and false when displayRect is null.
                atBottom = displayRect != null && displayRect!!.bottom > this@RgPhotoView.height + 0.1f
            }

            override fun onDismiss() {
                val activity = context as? BasePictureActivity
                activity?.finish()
            }

            override fun animateBack() {
                // Animates the drag offset back to 0 over 250 ms; PhotoViewAnimationListener keeps
                // the view disabled until it ends.
                val animator = ValueAnimator.ofFloat(drawableTranslationY, 0f)
                if (context is PictureHost) {
                    // When the context is a PictureHost, each frame's animated fraction also goes
                    // to the presenter listener obtained with 255.
                    val fractionListener = (context as PictureHost).presenter.fractionListener(255)
                    animator.addUpdateListener { fractionListener(it.animatedFraction) }
                }
                animator.addUpdateListener { drawableTranslationY = it.animatedValue as Float }
                animator.interpolator = AccelerateDecelerateInterpolator()
                animator.duration = 250
                animator.addListener(PhotoViewAnimationListener(this@RgPhotoView))
                animator.start()
            }

            override fun onDrag(offset: Int) {
                drawableTranslationY = offset.toFloat()
            }
        }

        (context as? PictureHost)?.presenter?.fractionListener(0)?.let {
            dismissHelper!!.setFractionCallback(FractionCallback(it))
        }
    }

    /**
     * Scales all four edges in place, truncating toward zero, and returns the same Rect; for
     * example, right 999 at scale 0.5 becomes 499.
     */
    private fun scaleRect(rect: Rect, scale: Float) = rect.apply {
        left = (left * scale).toInt()
        top = (top * scale).toInt()
        right = (right * scale).toInt()
        bottom = (bottom * scale).toInt()
    }

    /**
     * Bounds and cropRect use the size of raw when given, otherwise the drawable's size. fitRects
     * of the screen and bounds gives visibleRects: [0] goes to the animator together with
     * portRect, and [1] is the drawable rect that PortRectOpenUpdater works toward from cropRect.
     */
    private fun animateZoomIn(drawable: Drawable, raw: Drawable?, update: (Float) -> Unit, listener: AnimationCallback) {
        val bounds = (raw ?: drawable).let { Rect(0, 0, it.intrinsicWidth, it.intrinsicHeight) }
        val cropRect = computeCropRect(bounds)
        val visibleRects = FitRectUtil.fitRects(fullscreenRect, bounds)
        setPortRects(portRect, cropRect)
        raw?.let {
            // 动画期间先显示缩小的 drawable，动画结束后切换为原图
            setImageDrawable(drawable)
            // When a scaled copy is shown, cropRect and the drawable rect are moved from raw's
            // pixel space into the copy's; raw width 8000 and copy width 4000 give scale 0.5.
            val scale = drawable.intrinsicWidth.toFloat() / raw.intrinsicWidth
            scaleRect(cropRect, scale)
            scaleRect(visibleRects[1], scale)
        }
        // Cancels any earlier transition without end callbacks before the new one is stored.
        cancelTransition()
        transitionAnimator = PhotoTransitionAnimator(this, portRect, visibleRects[0])
                .duration(250)
                .interpolator(AccelerateDecelerateInterpolator())
                .updateListener(update)
                .portRectUpdater(PortRectOpenUpdater(cropRect, visibleRects, this))
                .addListener(object : AnimationCallback {
                    override fun onAnimationStart(animation: Animator) {
                        isEnabled = false
                        animating = true
                    }

                    override fun onAnimationEnd(animation: Animator) {
                        isEnabled = true
                        animating = false
                        // raw is restored only after animating is cleared, because
                        // setImageDrawable ignores drawables while animating is true.
                        raw?.run {
                            setImageDrawable(raw)
                        }
                        PhotoDismissHelper.resetTransform(this@RgPhotoView)
                    }
                }).addListener(listener).start()
    }

    /**
     * Counterpart of animateZoomIn, except that computeClipRects supplies the rects, so the close
     * starts from the part of the image now on screen. The animator gets visibleRects[0] and
     * portRect, and PortRectCloseUpdater moves the drawable rect from visibleRects[1] toward
     * cropRect.
     */
    private fun animateZoomOut(drawable: Drawable, raw: Drawable?, update: (Float) -> Unit, listener: AnimationCallback) {
        val bounds = (raw ?: drawable).let { Rect(0, 0, it.intrinsicWidth, it.intrinsicHeight) }
        val cropRect = computeCropRect(bounds)
        val visibleRects = computeClipRects(bounds)
        raw?.let {
            // 动画期间显示缩小的 drawable
            setImageDrawable(drawable)
            val scale = drawable.intrinsicWidth.toFloat() / raw.intrinsicWidth
            scaleRect(visibleRects[1], scale)
            scaleRect(cropRect, scale)
        }
        cancelTransition()
        transitionAnimator = PhotoTransitionAnimator(this, visibleRects[0], portRect)
                .duration(250)
                .interpolator(AccelerateDecelerateInterpolator())
                .updateListener(update)
                .portRectUpdater(PortRectCloseUpdater(visibleRects, cropRect, this))
                .addListener(listener)
                .addListener(object : AnimationCallback {
                    override fun onAnimationStart(animation: Animator) {
                        isEnabled = false
                        animating = true
                    }

                    // Only animating is cleared here; unlike zoom-in, isEnabled is not set back
                    // and raw is not restored.
                    override fun onAnimationEnd(animation: Animator) {
                        animating = false
                    }
                }).start()
    }

    /**
     * Does nothing without a drawable. Under a software layer, which setImageDrawable chooses for
     * large bitmaps, the drawable is first scaled so its longest side matches the max texture size
     * (for example, 4096 / 8192 gives scale 0.5); if scaling fails, the original is animated.
     */
    fun zoomIn(updateListener: (Float) -> Unit, listener: AnimationCallback) {
        drawable?.let {
            if (layerType == View.LAYER_TYPE_SOFTWARE) {
                val maxTextureSize = PictureUtil.maxTextureSize().toFloat()
                val targetScale = maxTextureSize / max(it.intrinsicWidth, it.intrinsicHeight)
                val scaledDrawable = scaleDrawable(it, targetScale)
                if (scaledDrawable != null) {
                    animateZoomIn(scaledDrawable, it, updateListener, listener)
                    return
                }
            }
            animateZoomIn(it, null, updateListener, listener)
        }
    }

    /**
     * Makes the same scaling choice as zoomIn, then runs the close transition.
     */
    fun zoomOut(updateListener: (Float) -> Unit, listener: AnimationCallback) {
        drawable?.let {
            if (layerType == View.LAYER_TYPE_SOFTWARE) {
                val maxTextureSize = PictureUtil.maxTextureSize().toFloat()
                val targetScale = maxTextureSize / max(it.intrinsicWidth, it.intrinsicHeight)
                val scaledDrawable = scaleDrawable(it, targetScale)
                if (scaledDrawable != null) {
                    animateZoomOut(scaledDrawable, it, updateListener, listener)
                    return
                }
            }
            animateZoomOut(it, null, updateListener, listener)
        }
    }

    /**
     * dismissHelper is created in onAttachedToWindow, so this must run after attach or
     * dismissHelper!! throws. A null clipRect becomes an empty Rect.
     */
    fun bindPicture(pictureUrls: Picture, clipRect: Rect?) {
        data = pictureUrls
        portRect = clipRect ?: Rect()
        dismissHelper!!.setBounds(fullscreenRect, portRect)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Each attach creates a new dismiss helper, replacing the previous one.
        setupDismissHelper()

        setScaleLevels(1f, 2f, 3f)
        setOnDoubleTapListener(object : GestureDetector.OnDoubleTapListener {
            override fun onDoubleTap(e: MotionEvent): Boolean {
                // Double tap toggles between 1x and 2x at the tap point; any scale above 1 returns
                // to 1.
                val scale = if (scale > 1) 1f else 2f
                setScale(scale, e.x, e.y, true)
                return true
            }

            override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
                // A confirmed single tap closes the activity.
                ContextUtils.finishActivity(context)
                return true
            }

            override fun onDoubleTapEvent(e: MotionEvent) = false
        })
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Re-setting the drawable once the view reaches screen size refits the port rects through
        // setImageDrawable.
        if (w == fullscreenRect.width() && h == fullscreenRect.height()) {
            drawable?.let { setImageDrawable(it) }
        }
    }

    override fun setImageDrawable(drawable: Drawable?) {
        // Null clears the image and cancels any transition with end callbacks, so the end
        // listeners, which clear animating, still run.
        if (drawable == null) {
            super.setImageDrawable(null)
            cancelTransition(true)
            return
        }
        if (animating) {
            i("can not set drawable in animating $drawable")
            return
        }

        // Fits the drawable's intrinsic size to the screen and picks a software layer for large
        // bitmaps; zoomIn and zoomOut check that layer to decide on a scaled copy.
        val bounds = Rect(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
        val visibleRects = FitRectUtil.fitRects(fullscreenRect, bounds)
        setPortRects(*visibleRects)
        val layerType = if (PictureUtil.isLargeBitmap(drawable.intrinsicWidth, drawable.intrinsicHeight)) {
            View.LAYER_TYPE_SOFTWARE
        } else {
            View.LAYER_TYPE_NONE
        }
        setLayerType(layerType, null)
        super.setImageDrawable(drawable)
    }

    /**
     * Wraps l so that the dismiss helper sees single-pointer events first.
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun setOnTouchListener(l: OnTouchListener) {
        super.setOnTouchListener { _, event ->
            if (event.actionMasked == MotionEvent.ACTION_UP
                    || event.actionMasked == MotionEvent.ACTION_CANCEL) {
                // Clears the edge cache when the gesture ends.
                edgeState = 0
            }
            // A second finger while the helper owns the gesture turns the event into
            // ACTION_CANCEL, sends it only to the helper and consumes it.
            if (pendingCancel && event.pointerCount > 1) {
                pendingCancel = false
                event.action = MotionEvent.ACTION_CANCEL
                dismissHelper!!.handleTouchEvent(event)
                true
            } else {
                // Only single-pointer events reach the helper, and its return value marks whether
                // it now owns the gesture.
                pendingCancel = if (event.pointerCount == 1) {
                    dismissHelper!!.handleTouchEvent(event)
                } else {
                    false
                }
                if (pendingCancel) {
                    // While the helper owns the gesture, l receives ACTION_CANCEL instead so it
                    // drops its own handling, and the event is consumed.
                    event.action = MotionEvent.ACTION_CANCEL
                    l.onTouch(this, event)
                    true
                } else {
                    l.onTouch(this, event)
                }
            }
        }
    }

    /**
     * Values for edgeState; 0 also means the edge is not yet known.
     */
    companion object {
        private const val EDGE_NONE: Int = 0
        private const val EDGE_BOTTOM: Int = 1
        private const val EDGE_TOP: Int = 2
    }
}
