package com.weltatix.jike.business.chat.ui.widget

import android.content.Context
import android.view.GestureDetector
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView

/**
 * Written from its caller (StickerLayout): on a list of stickers, a tap picks the sticker under the finger
 * ([onSelect] with its position); a long press previews it ([onPreview]) until the finger lifts ([onRelease]).
 */
class CollapseHelper(context: Context, private val onSelect: (Int) -> Unit, private val onPreview: (Int) -> Unit,
                     private val onRelease: () -> Unit) : RecyclerView.SimpleOnItemTouchListener() {
    private var recyclerView: RecyclerView? = null
    private var previewing = false

    private val detector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        override fun onSingleTapUp(e: MotionEvent): Boolean {
            positionUnder(e)?.let(onSelect)
            return true
        }

        override fun onLongPress(e: MotionEvent) {
            positionUnder(e)?.let {
                previewing = true
                onPreview(it)
            }
        }
    })

    override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
        recyclerView = rv
        detector.onTouchEvent(e)
        endOnLift(e)
        // While a preview shows, the list does not scroll under the finger.
        return previewing
    }

    override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {
        detector.onTouchEvent(e)
        endOnLift(e)
    }

    /** Ends a preview that shows. */
    fun release() {
        if (previewing) {
            previewing = false
            onRelease()
        }
    }

    private fun endOnLift(e: MotionEvent) {
        if (e.actionMasked == MotionEvent.ACTION_UP || e.actionMasked == MotionEvent.ACTION_CANCEL) {
            release()
        }
    }

    private fun positionUnder(e: MotionEvent): Int? {
        val rv = recyclerView ?: return null
        val child = rv.findChildViewUnder(e.x, e.y) ?: return null
        return rv.getChildAdapterPosition(child).takeIf { it != RecyclerView.NO_POSITION }
    }
}
