/*
 * View extensions for reading the on-screen rectangle, taking a bitmap screenshot, and telling
 * single taps from double taps.
 */
package app.uikit

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.graphics.Rect
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import view.screenshot

/**
 * A new Rect on each access, filled by getGlobalVisibleRect.
 */
val View.visibleRect: Rect
  get() = Rect().also {
    getGlobalVisibleRect(it)
  }

fun View.captureBitmap(): Bitmap? =
  screenshot { width, height -> BitmapConfigs.createBitmap(width, height) }

@SuppressLint("ClickableViewAccessibility")
fun View.setOnSingleAndDoubleTap(
    singleListener: () -> Boolean,
    doubleListener: () -> Boolean
) {
  val gestureListener = GestureDetector(context,
      object : GestureDetector.SimpleOnGestureListener() {
        override fun onSingleTapConfirmed(e: MotionEvent) =
            singleListener.invoke()

        override fun onDoubleTap(e: MotionEvent) =
            doubleListener.invoke()
      })

  isClickable = true
  // Replaces any earlier touch listener; the detector's return value decides whether the event is
  // consumed, and single taps fire only after the double-tap window passes.
  setOnTouchListener { _, event -> gestureListener.onTouchEvent(event) }
}
