/*
 * Shows a feed item's rich text with a toggle that switches between a line-limited view and the
 * full text, and keeps the choice in the item's Collapsible state. bind sets the text and either
 * restores a saved state or, for state 0, waits for the line count. After each measure, a static
 * layout is built at the view's width; if it reaches lineThreshold lines, FloatingButtonListener
 * limits the text to collapsedLines and shows the toggle. Toggle clicks flip the limit, store
 * state 2 or 3, can scroll the item back into view, and then notify listeners.
 */
package com.weltatix.jike.view.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Rect
import android.text.SpannableStringBuilder
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.recyclerview.widget.RecyclerView
import app.feed2.Collapsible
import app.feed2.MarkedContent
import app.theme.getColorCompat
import app.theme.getDimen
import io.belvinor.android.sdk.ktx.res.useAttrs as useViewAttrs
import app.util.StringResUtils
import app.util.ViewBinder
import com.weltatix.jike.R
import highlight.HighlightRenderer
import slicetext.SliceTouchListener
import spans.SpanTextBuilder
import ui.binding.SpecialSelectionBinding
import ui.input.SelectableTextHelper
import view.createStaticLayout

/**
 * 带有展开按钮的文本展示控件
 */
class CollapseTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : RelativeLayout(context, attrs, defStyleAttr) {

    /**
     * Receives whether the text reached lineThreshold. It records the flag on the collapsible it
     * was made for, but changes the view only while that collapsible is still bound and still in
     * state 0. The check runs from a posted callback, and the view may have been rebound in
     * between.
     */
    private class FloatingButtonListener(private val collapsible: Collapsible, private val view: CollapseTextView) : ((Boolean) -> Unit) {
        override fun invoke(msg: Boolean) {
            collapsible.isShowFloatingButton = msg
            if (msg) {
                if (collapsible == view.collapsible && collapsible.state() == 0) {
                    // State 2 goes with expanded set to true and the text held to collapsedLines,
                    // the same pairing that the toggle click and bind use.
                    collapsible.setState(2)
                    view.expanded = true
                    view.tvContent.maxLines = view.collapsedLines
                    view.updateToggleVisibility(true)
                    view.updateToggleText(true)
                }
            }
        }
    }

    private val binding = ViewBinder.inflate(SpecialSelectionBinding::class.java, context, this, true)
    private val contentView = binding.selectionText
    private val toggleView = binding.textView
    private var expanded = false
    private var anchorView: View? = null
    private var collapsible: Collapsible? = null
    private var scrollOnExpand = false
    val tvContent: TextView
        get() = contentView

    private var collapseChangeListener: ((Boolean) -> Unit)? = null
    private var overflowListener: ((Boolean) -> Unit)? = null
    private var textSelectable = false
    private val selectionHelper = SelectableTextHelper(binding.selectionText)
    /**
     * Line count at which the text counts as overflowing; Int.MAX_VALUE turns the check off.
     */
    private var lineThreshold = 15
    /**
     * Number of lines shown while expanded is true.
     */
    private var collapsedLines = 7
    private val clickListeners = mutableListOf<(View) -> Unit>()

    init {
        useViewAttrs(attrs, R.styleable.CollapseTextView) {
            setTextSize(getDimensionPixelSize(R.styleable.CollapseTextView_collapse_text_size, context.getDimen(R.dimen.text_size_share)))
            tvContent.setTextColor(getColor(R.styleable.CollapseTextView_collapse_text_color, context.getColorCompat(R.color.common_text_content)))
            // A spacing of 0 is treated as absent, so the TextView keeps its own line spacing.
            val ls = getDimensionPixelSize(R.styleable.CollapseTextView_line_spacing, 0).toFloat().takeUnless { it == 0f }
            ls?.let {
                tvContent.setLineSpacing(ls, 1f)
            }
            lineThreshold = getInt(R.styleable.CollapseTextView_line_threshold, 15)
            collapsedLines = getInt(R.styleable.CollapseTextView_collapsed_lines, 7)
        }

        toggleView.setOnClickListener {
            // Extra click listeners run before the state flips, so they see the previous value.
            clickListeners.forEach { listener -> listener.invoke(it) }
            expanded = !expanded
            // When expanded is true the text is limited to collapsedLines; when false the limit is
            // lifted.
            contentView.maxLines = if (expanded) collapsedLines else Int.MAX_VALUE
            collapsible?.setState(if (expanded) 2 else 3)
            updateToggleText(expanded)
            if (expanded && scrollOnExpand) {
                // bring the item back into view when its top has scrolled off the list
                anchorView?.takeIf { it.top < 0 }?.let { anchor ->
                    (anchor.parent as? RecyclerView)?.let { rv ->
                        val pos = rv.getChildAdapterPosition(anchor)
                        // -1 means the RecyclerView has no adapter position for the anchor, so
                        // there is nothing to scroll to.
                        if (pos > -1) {
                            rv.smoothScrollToPosition(pos)
                        }
                    }
                }
            }
            // The listener gets the new value only after the text, state and scroll have been
            // updated.
            collapseChangeListener?.invoke(expanded)
        }
    }

    fun addClickListener(block: (View) -> Unit) {
        clickListeners.add(block)
    }

    fun clickToggle() {
        // Goes through the same click path, including the extra click listeners.
        toggleView.performClick()
    }

    fun resetLineLimits() {
        // With the threshold at Int.MAX_VALUE, updateOverflowState never measures, so items in
        // state 0 are never limited by the line check.
        setLineLimits(Int.MAX_VALUE, Int.MAX_VALUE)
    }

    fun requestScrollOnExpand() {
        scrollOnExpand = true
    }

    private val visibleRect = Rect()
    private fun isMostlyVisible(): Boolean {
        val visible = toggleView.getGlobalVisibleRect(visibleRect)
        // Needs more than 36% of the toggle's height on screen; a 50 px toggle with 20 px visible
        // gives 0.4 and counts as mostly visible.
        return visible && ((visibleRect.bottom - visibleRect.top) / toggleView.height.toFloat() > .36f)
    }

    fun shouldShowFloatingButton(): Boolean {
        // True only when the collapsible was flagged as overflowing, expanded is false, and the
        // in-place toggle is mostly off screen.
        return collapsible?.isShowFloatingButton == true && !expanded && !isMostlyVisible()
    }

    fun setLineLimits(threshold: Int, lines: Int) {
        this.lineThreshold = threshold
        this.collapsedLines = lines
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Posting defers the check until after the measure pass, when measuredWidth holds the new
        // width.
        post {
            recheckOverflow(this)
        }
    }

    private fun recheckOverflow(view: CollapseTextView) {
        view.updateOverflowState()
    }

    @SuppressLint("ClickableViewAccessibility")
    fun bind(itemView: View, collapsible: Collapsible, block: ((SpannableStringBuilder) -> Unit)? = null) {
        this.anchorView = itemView
        this.collapsible = collapsible
        // Clears the toggle and line limit left over from a previous item before the new state is
        // applied.
        updateToggleVisibility(false)
        contentView.maxLines = Int.MAX_VALUE

        // state 0 waits for the measured line count, state 1 shows no toggle
        if (collapsible.state() == 0) {
            overflowListener = FloatingButtonListener(collapsible, this)
        } else {
            overflowListener = null
            // States 2 and 3 are restored directly from the collapsible; state 1 keeps the toggle
            // hidden and the text unlimited.
            if (collapsible.state() != 1) {
                expanded = collapsible.state() == 2
                contentView.maxLines = if (expanded) collapsedLines else Int.MAX_VALUE
                updateToggleVisibility(true)
                updateToggleText(expanded)
            }
        }
        val builder = when (collapsible) {
            is MarkedContent -> {
                // Only MarkedContent gets spans in the primary colour, and only its builder is
                // passed to the optional block.
                SpanTextBuilder.buildSpannable(collapsible, context.getColorCompat(R.color.common_primary_color)).apply {
                    block?.invoke(this)
                }
            }
            else -> {
                collapsible.collapsibleContent()
            }
        }
        contentView.text = HighlightRenderer.toSpannable(collapsible, builder)
        // The item view is attached under slice_click_listener_view_tag only while the text is not
        // selectable.
        contentView.setTag(R.id.slice_click_listener_view_tag, if (textSelectable) null else itemView)
        contentView.setOnTouchListener(SliceTouchListener())
        // This works at once only if the view was already measured; otherwise the check posted
        // from onMeasure covers it.
        updateOverflowState()
    }

    fun setOnCollapseChangeListener(listener: (Boolean) -> Unit) {
        collapseChangeListener = listener
    }

    fun setTextColor(@ColorInt color: Int) = contentView.setTextColor(color)

    fun setTextIsSelectable(selectable: Boolean) {
        textSelectable = selectable
        selectionHelper.setSelectable(selectable)
    }

    fun setTextSize(pixels: Int) = pixels.toFloat().let {
        contentView.setTextSize(TypedValue.COMPLEX_UNIT_PX, it)
        toggleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, it)
    }

    private fun updateOverflowState() {
        val w = measuredWidth
        if (w > 0 && lineThreshold < Int.MAX_VALUE) {
            val text = contentView.text ?: ""
            val layout = contentView.createStaticLayout(text, w)
            // With a threshold of 15, text that lays out in 18 lines reports true; outside state 0
            // there is no listener, so nothing happens.
            overflowListener?.invoke(layout.lineCount >= lineThreshold)
        }
    }

    private fun updateToggleVisibility(display: Boolean) {
        toggleView.visibility = if (display) VISIBLE else GONE
        // The colour is set again on every call, so the toggle always uses the primary colour.
        toggleView.setTextColor(context.getColorCompat(R.color.common_primary_color))
    }

    private fun updateToggleText(expanded: Boolean) {
        toggleView.text = StringResUtils.getStringById(if (expanded) R.string.collapse_collapse_content_text else R.string.collapse_expand_content_text)
    }

    companion object {
        const val EXPAND_LINES_LIMIT = 8
    }
}
