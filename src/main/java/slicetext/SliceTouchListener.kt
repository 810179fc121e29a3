/*
 * Handles touches on a TextView with Spanned text. It finds the clickable BaseClickSpan under the
 * finger, drives its highlight and click, and passes touches that hit no span to a root view
 * stored in the view's tags. handleTouch maps the event to a layout line and asks findSpanAt for a
 * span there, or on the next line when the touch lies in the extra spacing just above it. It then
 * forwards the event to the TextView. Three view tags carry state between events: the root view, a
 * marker that a forwarded gesture is still open, and the currently highlighted span.
 */
package slicetext

import android.annotation.SuppressLint
import android.text.Spanned
import android.text.style.ClickableSpan
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.TextView
import io.belvinor.android.widget.R
import text.span.BaseClickSpan
import text.span.ClickBlockSpan

class SliceTouchListener : View.OnTouchListener {

    companion object {
        private val TAG = SliceTouchListener::class.java.simpleName
    }

    /**
     * Time of the last DOWN on a span; an UP within the long-press timeout after it counts as a
     * click. A single listener instance shares this value across every view it is attached to.
     */
    private var lastDownTime: Long = 0L

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(view: View?, event: MotionEvent): Boolean {
        return (view as? TextView)?.let {
            val text = it.text as? Spanned
            text != null && handleTouch(it, text, event)
        } ?: false
    }

    /**
     * Sends the event to the tagged root view, ignoring that view's result, and reports true. It
     * sets the open-gesture marker for any action other than UP or CANCEL and clears it for those.
     * Returns false when no root view is tagged.
     */
    private fun dispatchToRoot(view: View, event: MotionEvent): Boolean {
        val rootView = view.getTag(R.id.widget_slice_text_root_view) as? View
        rootView?.run {
            onTouchEvent(event)
            val notFinished = event.action != MotionEvent.ACTION_UP && event.action != MotionEvent.ACTION_CANCEL
            view.setTag(R.id.widget_slice_text_dispatch_event_not_finish, if (notFinished) Any() else null)
            return true
        }
        return false
    }

    private fun findSpanAt(view: TextView, text: Spanned, line: Int, x: Int): BaseClickSpan? {
        val layout = view.layout
        // getOffsetForHorizontal returns the nearest character even past the end of a line. The
        // first ClickableSpan there counts only if it is a clickable BaseClickSpan.
        val off = layout.getOffsetForHorizontal(line, x.toFloat())
        val span = text.getSpans(off, off, ClickableSpan::class.java).firstOrNull() as? BaseClickSpan
        if (span != null && span.isClickable()) {
            // Because the offset snaps to the nearest character, x must also fall within the
            // measured width of the text running from the line start to the span end.
            val patchWidth = layout.getLineStart(line).let {
                // Rejected when the line starts at or beyond the text end, or when the span ends
                // before this line begins.
                if (it >= text.length) return@let false
                val spanEnd = text.getSpanEnd(span)
                if (spanEnd < it || spanEnd < 0) return@let false

                val lastLinePart = text.subSequence(it, spanEnd)
                val lastLineWidth = view.paint.measureText(lastLinePart, 0, lastLinePart.length)
                val extra = text.getSpans(it, spanEnd, ClickBlockSpan::class.java).sumBy { it.color }

                x <= lastLineWidth + extra
            }

            if (patchWidth) return span
        }
        return null
    }

    private fun handleTouch(view: TextView, text: Spanned, event: MotionEvent): Boolean {
        return try {
            val action = event.action
            var x = event.x.toInt()
            var y = event.y.toInt()

            // Converts view coordinates to layout coordinates by removing padding and adding
            // scroll.
            x -= view.totalPaddingLeft
            y -= view.totalPaddingTop
            x += view.scrollX
            y += view.scrollY

            val layout = view.layout
            val line = layout.getLineForVertical(y)
            var span = findSpanAt(view, text, line, x)
            // A miss near the bottom of a line also tries the next line when the touch is closer
            // to that line's top than lineSpacingExtra. Example: a next-line top of 120, y of 115
            // and spacing of 8 give 5 < 8, so the next line is checked.
            if (span == null && line < layout.lineCount - 1) {
                val nextLine = line + 1
                val lastLineBottom = layout.getLineTop(nextLine) - y
                if (lastLineBottom < view.lineSpacingExtra) {
                    span = findSpanAt(view, text, nextLine, x)
                }
            }

            val consumed = if (span != null) {
                when (action) {
                    MotionEvent.ACTION_DOWN -> {
                        lastDownTime = System.currentTimeMillis()
                        view.onTouchEvent(event)
                    }

                    MotionEvent.ACTION_UP -> {
                        // A quick release is first turned into CANCEL, so the TextView ends its
                        // press without handling a release, and then the span's onClick runs. A
                        // slower release reaches the view unchanged and triggers no span click.
                        if (System.currentTimeMillis() - lastDownTime <= ViewConfiguration.getLongPressTimeout()) {
                            event.action = MotionEvent.ACTION_CANCEL
                            view.onTouchEvent(event)
                            span.onClick(view)
                        } else {
                            view.onTouchEvent(event)
                        }
                    }

                    else -> {
                        view.onTouchEvent(event)
                    }
                }


                // If a gesture forwarded to the root view is still open, it is cancelled there now
                // that a span has the touch. This mutates the same event object's action.
                if (view.getTag(R.id.widget_slice_text_dispatch_event_not_finish) != null) {
                    event.action = MotionEvent.ACTION_CANCEL
                    dispatchToRoot(view, event)
                }

                true
            } else {
                false
            }

            // only a span pressed down stays highlighted
            val highlighted = view.getTag(R.id.widget_slice_text_span_event_not_finish) as? BaseClickSpan
            // Only a DOWN keeps the span as the new highlight. Any later event, including a MOVE,
            // clears it, so a span stays lit from press until the next event.
            if (action != MotionEvent.ACTION_DOWN) {
                span = null
            }
            // Highlight changes only when the span differs from the tagged one. The old span gets
            // onHighlight with 0, the new one gets its background colour, and the tag then holds
            // the new span or null.
            if (highlighted != span) {
                highlighted?.onHighlight(view, 0)
                if (span != null) span.onHighlight(view, span.getBackgroundColor())
                view.setTag(R.id.widget_slice_text_span_event_not_finish, span)
            }

            // A touch that hit no span goes to the root view. The result is false only when no
            // span was hit and no root view is tagged.
            return consumed || dispatchToRoot(view, event)
        } catch (e: Exception) {
            Log.e(TAG, e.toString())
            true
        }
    }
}
