/*
 * Draws a small text label inside a list item showing how much of the item is visible horizontally
 * and vertically, coloured by whether each share passes its limit. The owning holder pushes
 * numbers through updateMetrics, and the label is rebuilt from the four stored values. Attaching
 * the item view registers the overlay on BusManager and redraws it, and detaching unregisters it
 * and hides the label, so a BooleanHolder event only reaches it while attached. The label view is
 * created lazily and added to the item once.
 */
package app.ui.holder2

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import app.common.BusManager
import app.errorview.ErrorViewManager
import app.flag.BooleanHolder
import app.theme.getColor
import com.weltatix.jike.library.mod_scaffold.R
import com.jakewharton.rxbinding3.view.attaches
import com.jakewharton.rxbinding3.view.detaches
import org.greenrobot.eventbus.Subscribe

class ItemDebugOverlay(private val itemView: View) {

    /**
     * Null when the item view is none of these three layouts; then no label is ever created or
     * shown.
     */
    private val parentGroup = (itemView as? RelativeLayout)
            ?: (itemView as? CardView)
            ?: (itemView as? FrameLayout)

    private var debugTextView: TextView? = null

    /**
     * These four stay null until the first updateMetrics call, and until then buildDebugText
     * returns null and the label stays hidden.
     */
    private var horiRatio: Float? = null
    private var horiInRange: Boolean? = null
    private var vertRatio: Float? = null
    private var vertInRange: Boolean? = null

    /**
     * The subscriptions are not disposed here, so they last as long as the item view emits attach
     * and detach events.
     */
    init {
        itemView.attaches().subscribe { onAttached() }
        itemView.detaches().subscribe { onDetached() }
    }

    private fun onAttached() {
        BusManager.register(this)
        updateDebugView()
    }

    private fun onDetached() {
        BusManager.unregister(this)
        hideDebugView()
    }

    private fun hasParentGroup(): Boolean {
        return parentGroup != null
    }

    /**
     * Returns null, which hides the label, when the ErrorViewManager.isEnabled flag is off, there
     * is no parent layout, or any metric is unset. Otherwise, a horizontal share of 0.456 out of
     * range gives a red "hori: 0.46" line, then a newline, then the vertical line.
     */
    private fun buildDebugText(): CharSequence? {
        if (!ErrorViewManager.isEnabled || !hasParentGroup()) return null
        val h = horiRatio ?: return null
        val hr = horiInRange ?: return null
        val v = vertRatio ?: return null
        val vr = vertInRange ?: return null

        val hText = "hori: ${String.format("%.2f", h)}"
        val vText = "vert: ${String.format("%.2f", v)}"

        return SpannableStringBuilder().apply {
            appendDebugLine(hText, hr)
            // The newline is passed without inRange, so it gets no colour span.
            appendDebugLine("\n")
            appendDebugLine(vText, vr)
        }
    }

    /**
     * The colour span covers only the text appended by this call, from the old length to the new
     * one; green means in range, red means out.
     */
    private fun SpannableStringBuilder.appendDebugLine(line: String, inRange: Boolean? = null) {
        val start = length
        append(line)
        if (inRange != null) {
            setSpan(
                    ForegroundColorSpan(if (inRange) getColor(itemView.context, R.color.solid_bg_story_green) else getColor(itemView.context, R.color.solid_bg_story_red)),
                    start,
                    start + line.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
    }

    private fun hideDebugView() {
        debugTextView?.visibility = View.GONE
    }

    /**
     * Keeps one TextView per overlay, creating it on first need and adding it to the parent only
     * if it is not already a child, so repeated updates do not stack copies.
     */
    private fun ensureDebugView(): TextView? {
        debugTextView = debugTextView ?: if (hasParentGroup()) AppCompatTextView(itemView.context).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            textSize = 10f
            setBackgroundResource(R.color.black_ar10)
        } else null
        return debugTextView?.also { tv ->
            parentGroup?.let { parent ->
                if (parent.indexOfChild(tv) < 0) parent.addView(tv)
            }
        }
    }

    /**
     * An empty or null text hides an existing label rather than showing a blank one.
     */
    private fun updateDebugView() {
        val text = buildDebugText()
        if (text.isNullOrEmpty()) {
            hideDebugView()
        } else {
            ensureDebugView()?.apply {
                visibility = View.VISIBLE
                setText(text)
            }
        }
    }

    /**
     * Stores all four values before redrawing, so the label never mixes old and new numbers.
     */
    fun updateMetrics(horiRatio: Float, horiInRange: Boolean, vertRatio: Float, vertInRange: Boolean) {
        this.horiRatio = horiRatio
        this.horiInRange = horiInRange
        this.vertRatio = vertRatio
        this.vertInRange = vertInRange
        updateDebugView()
    }

    /**
     * Arrives from BusManager only between attach and detach; a true flag redraws from the stored
     * values and a false flag hides the label.
     */
    @Subscribe
    fun onEvent(event: BooleanHolder) {
        if (event.enabled) updateDebugView() else hideDebugView()
    }
}
