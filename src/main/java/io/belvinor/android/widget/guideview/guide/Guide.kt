/*
 * Shows a one-off tip bubble next to a target view in a PopupWindow and takes it down again.
 * with() builds the guide and fills a GuideConfig through the Builder. show() creates and measures
 * the bubble, places it from the target's screen location, and keeps it in place through layout
 * and scroll listeners on the target's view tree. The timer, a tap, the Activity's ON_DESTROY and
 * direct calls all end in dismiss(), which undoes those registrations. show() must run before
 * dismiss(), because dismiss reads lateinit fields that only show assigns.
 */
package io.belvinor.android.widget.guideview.guide

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.PopupWindow
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import app.util.ContextUtils
import bubbles.ArrowDirection
import guides.GuideConfig
import io.belvinor.android.widget.guideview.bubble.BubbleLayout
import io.belvinor.android.widget.guideview.mask.MaskView
import masks.MaskOptions
import views.getContentView

class Guide internal constructor() : LifecycleObserver {
  private var popupWindow: PopupWindow? = null

  private var context: Context? = null

  private lateinit var anchorView: View
  private lateinit var target: View
  private lateinit var config: GuideConfig

  private lateinit var handler: Handler
  private lateinit var dismissTask: Runnable

  private var scrollTarget: View? = null
  private lateinit var layoutListener: ViewTreeObserver.OnGlobalLayoutListener
  private lateinit var scrollListener: ViewTreeObserver.OnScrollChangedListener

  private fun removeMaskView() {
    (anchorView as? MaskView)?.let { maskView ->
      if (isMaskAttached()) {
        (getContentView(maskView) as? ViewGroup)?.removeView(anchorView)
      }
    }
  }

  /**
   * A mask counts as shown only while it still has a parent.
   */
  private fun isMaskAttached() = anchorView.let {
    it is MaskView && it.parent != null
  }

  fun dismiss() {
    // This check runs before the popup is cleared below, so a second dismiss finds popupWindow
    // null and does not repeat the callback. The flag passed is true only when the context is an
    // Activity that is finishing.
    if ((anchorView is BubbleLayout && popupWindow != null) || isMaskAttached()) {
      config.dismissCallback.invoke(context is Activity && (context as? Activity)?.isFinishing == true)
    }

    popupWindow?.let {
      it.dismiss()
      popupWindow = null
    }

    // A tap that began and ended inside the hole goes to the MaskOptions callback before the mask
    // is removed. It is then cleared, so it is reported only once.
    if ((anchorView as? MaskView)?.touchTargetPoint != null && isMaskAttached()) {
      (config as MaskOptions).touchTargetCallback.invoke()
      (anchorView as MaskView).clearTouchTarget()
    }

    removeMaskView()
    // Drops any pending timed dismiss so it cannot fire after an earlier dismissal.
    handler.removeCallbacks(dismissTask)
    scrollTarget?.viewTreeObserver?.run {
      removeOnGlobalLayoutListener(layoutListener)
      removeOnScrollChangedListener(scrollListener)
    }
    scrollTarget = null
  }

  @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
  fun onDestroy() {
    dismiss()
  }

  /**
   * Shows the tip in a bubble above or below the target, pointing at it. It goes after the
   * configured duration, on a tap (unless turned off), or when its Activity is destroyed.
   */
  fun show(): Guide {
    val ctx = target.context
    context = ctx
    val density = ctx.resources.displayMetrics.density
    // A custom content view replaces the default white text label.
    val label = config.contentView ?: TextView(ctx).apply {
      text = config.text
      setTextColor(Color.WHITE)
      textSize = 13f
      setPadding((12 * density).toInt(), (8 * density).toInt(), (12 * density).toInt(), (8 * density).toInt())
    }
    // Needs at least four entries, read as left, top, right and bottom.
    val margins = config.margins.map { (it * density).toInt() }
    val direction = if (config.above) ArrowDirection.BOTTOM_CENTER else ArrowDirection.TOP_CENTER
    val bubble = BubbleLayout(ctx, direction, 12 * density, 6 * density).apply {
      bubbleColor = Color.parseColor("#E6333333")
      cornerRadius = config.cornerRadius * density
      addView(label, FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT).apply {
        setMargins(margins[0], margins[1], margins[2], margins[3])
      })
      if (config.dismissOnClick) setOnClickListener { dismiss() }
      // Measured up front so position() can use the bubble's measured size before the popup is
      // shown.
      measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
    }
    anchorView = bubble
    handler = Handler(Looper.getMainLooper())
    dismissTask = Runnable { dismiss() }
    layoutListener = ViewTreeObserver.OnGlobalLayoutListener { place() }
    scrollListener = ViewTreeObserver.OnScrollChangedListener { place() }
    // Both listeners call place(), which moves the popup whenever the target lays out or scrolls.
    scrollTarget = target.also {
      it.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
      it.viewTreeObserver.addOnScrollChangedListener(scrollListener)
    }
    (ContextUtils.getActivity(ctx) as? LifecycleOwner)?.lifecycle?.addObserver(this)
    val popup = PopupWindow(bubble, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    popupWindow = popup
    val (x, y) = position()
    popup.showAtLocation(target, Gravity.NO_GRAVITY, x, y)
    // A duration of zero or less sets no timer; the bubble then stays until it is tapped,
    // dismissed or its Activity is destroyed.
    if (config.duration > 0) handler.postDelayed(dismissTask, config.duration)
    return this
  }

  /** Screen position of the bubble: centred on the target, moved by the offsets (dp). */
  private fun position(): IntArray {
    val density = target.resources.displayMetrics.density
    val location = IntArray(2).also { target.getLocationOnScreen(it) }
    // Example: a target at screen x 100 and 200 wide, with a bubble 120 wide and no offset, gives
    // 100 + 100 - 60 = 140.
    val x = location[0] + target.width / 2 - anchorView.measuredWidth / 2 + (config.offsetX * density).toInt()
    val y = if (config.above) {
      // Above the target, the bubble's bottom sits offsetY over the target's top. Below it, the
      // bubble's top sits offsetY under the target's bottom.
      location[1] - anchorView.measuredHeight - (config.offsetY * density).toInt()
    } else {
      location[1] + target.height + (config.offsetY * density).toInt()
    }
    return intArrayOf(x, y)
  }

  /** Follows the target when it moves or scrolls. */
  private fun place() {
    val (x, y) = position()
    // Passing -1 for width and height keeps the popup's current size and only moves it.
    popupWindow?.update(x, y, -1, -1)
  }

  /** What a guide says and how it shows, as its callers configure it. */
  class Builder internal constructor(private val config: GuideConfig) {
    fun text(text: CharSequence) { config.text = text }

    fun cornerRadius(radius: Float) { config.cornerRadius = radius }

    fun gravity(gravity: Int) { config.gravity = gravity }

    fun offset(start: Int = 0, top: Int = 0) {
      config.offsetX = start
      config.offsetY = top
    }

    fun duration(millis: Int) { config.duration = millis.toLong() }

    /** Shows [view] in the bubble instead of the text. */
    fun view(view: View) { config.contentView = view }

    /** Margins (dp) around the content inside the bubble. */
    fun margins(left: Float, top: Float, right: Float, bottom: Float) {
      config.margins = listOf(left, top, right, bottom)
    }

    fun dismissOnClick(dismiss: Boolean) { config.dismissOnClick = dismiss }

    /**
     * The wrapper drops the finishing flag that dismiss passes.
     */
    fun onDismiss(callback: () -> Unit) { config.dismissCallback = { callback() } }
  }

  companion object {
    fun with(target: View, configure: Builder.() -> Unit): Guide = Guide().also { guide ->
      guide.target = target
      guide.config = GuideConfig().also { Builder(it).configure() }
    }
  }
}
