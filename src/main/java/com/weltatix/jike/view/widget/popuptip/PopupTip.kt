/*
 * Shows a speech-bubble tooltip in a PopupWindow beside an anchor view, with the bubble's arrow
 * pointing at the anchor's horizontal centre. Callers configure it through chained setters, then
 * call showAt or showIfPossible. showPopup builds the content, computePosition picks the side and
 * the horizontal offset, and bindAnchor attaches scroll and layout listeners to the anchor. Those
 * listeners compare the anchor's screen position and visible window frame with the values cached
 * by the last computePosition, then either dismiss or reposition; a repositioned bubble is shown
 * again only when the resulting PopupPosition differs. Defaults come from dimension resources and
 * style attributes read in init, and the instance observes the activity lifecycle so that
 * ON_DESTROY dismisses it.
 */
package com.weltatix.jike.view.widget.popuptip

import android.content.Context
import android.graphics.Rect
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.PopupWindow
import android.widget.TextView

import androidx.annotation.ColorInt
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

import app.scheduling.ActivityPoster
import app.shape.BubbleDrawable
import app.logging.LogForest
import app.theme.getColor
import app.theme.getDimen
import app.theme.dipToPx
import io.belvinor.android.sdk.ktx.res.useAttrs
import app.util.ContextUtils
import app.util.ScreenMetrics
import app.util.ViewUtils

import com.google.android.material.tabs.TabLayout
import com.weltatix.jike.library.mod_scaffold.recyclerview.BaseRecyclerView
import com.weltatix.jike.library.widget.R

/**
 * 气泡提示视图
 */
class PopupTip(private val context: Context, defStyleAttr: Int) : LifecycleObserver {
    /**
     * True from a successful showPopup until dismiss or the window's own dismiss callback runs; it
     * keeps showIfPossible from showing twice and keeps dismiss from running twice.
     */
    private var showing: Boolean = false

    /**
     * Detaches the listeners that bindAnchor or showIfPossible may have registered on the current
     * anchor and its recycler parent; it does nothing when no anchor is bound, so calling it twice
     * is harmless.
     */
    private fun unbindAnchor() {
        anchorView?.let {
            it.viewTreeObserver.run {
                removeOnScrollChangedListener(scrollListener)
                removeOnGlobalLayoutListener(globalLayoutListener)
            }
            it.removeOnLayoutChangeListener(layoutChangeListener)
            anchorView = null

            recyclerView?.removeFakeScrollListener(recyclerListener)
            recyclerView = null
        }
    }

    /**
     * Snapshot of one computed layout; equality over all eight fields lets showPopup and
     * reposition skip showing again when nothing moved.
     */
    private class PopupPosition {
        var isAbove: Boolean = false
        var arrowPosition: Int = 0
        var width: Int = 0
        var height: Int = 0
        var anchorX: Int = 0
        var anchorY: Int = 0
        var xOffset: Int = 0
        var yOffset: Int = 0

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other?.javaClass != javaClass) return false

            other as PopupPosition

            if (isAbove != other.isAbove) return false
            if (arrowPosition != other.arrowPosition) return false
            if (width != other.width) return false
            if (height != other.height) return false
            if (anchorX != other.anchorX) return false
            if (anchorY != other.anchorY) return false
            if (xOffset != other.xOffset) return false
            if (yOffset != other.yOffset) return false

            return true
        }

        /**
         * Combines the same fields that equals compares, with the usual 31 multiplier, so hashCode
         * stays consistent with equals.
         */
        override fun hashCode(): Int {
            var result = isAbove.hashCode()
            result = 31 * result + arrowPosition
            result = 31 * result + width
            result = 31 * result + height
            result = 31 * result + anchorX
            result = 31 * result + anchorY
            result = 31 * result + xOffset
            result = 31 * result + yOffset
            return result
        }
    }

    private var text: String? = null
    private var contentView: View? = null
    private var onClickListener: (() -> Unit)? = null
    private var onDismissListener: (() -> Unit)? = null

    private var paddingX: Int = 0
    private var gap: Int = 0
    private var offsetY: Int = 0
    private var margin: Int = 0
    /**
     * When both preferences are set and both sides have room, computePosition checks preferBelow
     * last, so below wins.
     */
    private var preferAbove = false
    private var preferBelow = false

    @ColorInt
    private var backgroundColor: Int = 0

    private var maxWidth: Int = 0
    @ColorInt
    private var textColor: Int = 0

    @ColorInt
    private var borderColor: Int = 0

    private var borderWidth: Int = 0

    private var popupWindow: PopupWindow? = null
    /**
     * Layout of the window currently shown; dismiss clears it so the next showPopup never compares
     * against a stale position.
     */
    private var currentPosition: PopupPosition? = null
    /**
     * Holds the content view built by the latest showPopup, which reposition measures again;
     * anchorView holds the view the bubble points at.
     */
    private var anchor: View? = null

    private var duration: Long = 0
    private var anchorView: View? = null
    private var dismissOnScroll: Boolean = false
    private var dismissOnLayoutChange: Boolean = false
    /**
     * Screen location of the anchor, filled by computePosition; the scroll and layout listeners
     * compare fresh locations against it to detect movement.
     */
    private val anchorLocation = IntArray(2)
    /**
     * Visible display frame captured by computePosition; globalLayoutListener compares against it
     * to notice a resized visible area.
     */
    private val windowFrame = Rect()
    private var recyclerView: BaseRecyclerView? = null

    /**
     * Builds a fresh bubble content view on every show, holding either the custom view or the
     * text.
     */
    private fun createContentView(): View {
        val contentView = ViewUtils.inflateViewAttached(context, 2131558684, FrameLayout(context))
        if (this.contentView != null) {
            contentView.findViewById<FrameLayout>(R.id.content).run {
                removeAllViews()
                (this@PopupTip.contentView!!.parent as? ViewGroup)?.let {
                    it.removeView(this@PopupTip.contentView)
                }
                addView(this@PopupTip.contentView)
            }

        } else {
            contentView.findViewById<TextView>(R.id.tvText).apply {
                text = this@PopupTip.text
                setTextColor(textColor)
                // getTextSize reports pixels, so the current size is reapplied in pixel units; a
                // size of zero or less is left alone.
                val textSize = getTextSize()
                if (textSize > 0) {
                    setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
                }
            }
        }
        // Tapping the bubble closes it first, so the dismiss listener runs before the click
        // listener.
        contentView.setOnClickListener {
            dismiss()
            onClickListener?.invoke()
        }
        // The minimum width equals the arrow region, gap plus paddingX on both sides;
        // computePosition subtracts this from the measured width to get the range the arrow can
        // slide in.
        contentView.minimumWidth = getTotalWidth()
        return contentView
    }

    private fun getTotalWidth() = gap + paddingX * 2

    // recompute the position and show again when it has changed
    private fun reposition() {
        // After dismiss, popupWindow is null and this check fails, so only a bubble that is still
        // shown gets repositioned.
        if (popupWindow?.background is BubbleDrawable) {
            anchor?.let { anchor ->
                anchorView?.let { anchorView ->
                    computePosition(anchor, anchorView)?.let {
                        // computePosition has just refreshed anchorLocation and windowFrame, so
                        // the listeners see this change once; showPopup then rebuilds the content
                        // and the window.
                        if (it != currentPosition) {
                            showPopup(anchorView)
                        }
                    }
                }
            }
        }
    }

    // 统一手动或自动弹出
    private fun showPopup(anchor: View): Boolean {
        val createContentView = createContentView()
        this.anchor = createContentView
        // A null position (anchor not laid out, or no content root) or one equal to the current
        // layout returns false and leaves the existing window untouched.
        var position = computePosition(createContentView, anchor)
        if (position == currentPosition) {
            position = null
        }
        if (position == null) {
            return false
        }
        // The previous window closes quietly here, so the dismiss listener runs only on real closes.
        this.popupWindow?.dismiss()
        this.popupWindow = null
        currentPosition = position
        LogForest.debug("show popup tip of ${position.xOffset} ${position.yOffset}")
        val popupWindow = PopupWindow(createContentView, position.width, position.height)
        val bg = if (borderWidth > 0) {
            BubbleDrawable(backgroundColor, paddingX, gap, borderColor, borderWidth)
        } else {
            BubbleDrawable(backgroundColor, paddingX, gap)
        }
        bg.setNotch(!position.isAbove, position.arrowPosition)
        popupWindow.setBackgroundDrawable(bg)

        popupWindow.isOutsideTouchable = false
        // showAsDropDown places the window's top-left at the anchor's bottom-left plus the
        // offsets, which is the reference point for computePosition's xOffset and yOffset.
        popupWindow.showAsDropDown(anchor, position.xOffset, position.yOffset)

        // A window closed by the system rather than by dismiss still clears showing through this
        // callback.
        popupWindow.setOnDismissListener {
            showing = false
        }
        this.popupWindow = popupWindow

        // bind to monitor layout change
        bindAnchor(anchor)

        // A duration of zero or less keeps the bubble open until something else closes it.
        duration.takeIf { it > 0 }?.let {
            // auto close the popup, unless it has since been closed or replaced
            ActivityPoster.postDelayed(context, Runnable {
                if (this@PopupTip.popupWindow === popupWindow) dismiss()
            }, it)
        }
        showing = true
        return true
    }

    /**
     * The layout change listener is not added here; only showIfPossible adds it, for retries.
     */
    private fun bindAnchor(anchor: View) {
        // release the previous anchor first
        unbindAnchor()

        anchorView = anchor
        anchor.run {
            viewTreeObserver.run {
                addOnScrollChangedListener(scrollListener)
                addOnGlobalLayoutListener(globalLayoutListener)
            }
        }

        // 主动监听列表滚动
        recyclerView = BaseRecyclerView.findRecyclerViewParent(anchor)
        // When no BaseRecyclerView parent is found, recyclerView stays null and no list listener
        // is registered.
        recyclerView?.addFakeScrollListener(recyclerListener)
    }

    // returns null means popup window can't be shown
    // returns PopupPosition for orientation change calculation
    private fun computePosition(popupContent: View, anchor: View): PopupPosition? {
        // Overwrites anchorLocation and windowFrame, which the listeners later treat as the last
        // known state.
        anchor.getLocationOnScreen(anchorLocation)
        val anchorWidth = anchor.width
        val anchorHeight = anchor.height
        if (anchorWidth <= 0 || anchorHeight <= 0) {
            // view has been gone
            return null
        }

        val windowContentView = anchor.rootView.findViewById<View>(android.R.id.content) ?: return null
        windowContentView.getWindowVisibleDisplayFrame(windowFrame)
        // heightAbove is the anchor's screen y, and heightBelow is what remains of the visible
        // frame's height under the anchor; for example, frame height 2000, y 1500 and anchor
        // height 100 give 1500 above and 400 below.
        val heightAbove = anchorLocation[1]
        val heightBelow = windowFrame.height() - heightAbove - anchorHeight
        val verticalGap = gap / 2

        // Width is capped at the frame width minus a margin on each side, so long text wraps
        // before it can reach the screen edges.
        popupContent.measure(
                View.MeasureSpec.makeMeasureSpec(windowFrame.width() - margin * 2, View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(windowFrame.height(), View.MeasureSpec.AT_MOST))

        val contentWidth = popupContent.measuredWidth
        // The first measure has no vertical padding yet, so the gap that setPadding adds below is
        // counted by hand; once that padding exists, the measured height already includes it, and
        // contentHeight stays the same on later calls.
        val outerPadding = if (popupContent.paddingTop > 0 || popupContent.paddingBottom > 0) 0 else verticalGap
        val contentHeight = popupContent.measuredHeight + outerPadding
        // By default the side with more room wins; a preference then overrides it only if the
        // bubble fits on that side.
        var showAbove = heightAbove > heightBelow

        if (preferAbove && heightAbove > contentHeight) {
            showAbove = true
        }

        if (preferBelow && heightBelow > contentHeight) {
            showAbove = false
        }


        // The gap goes on the side facing the anchor: at the bottom when the bubble is above, at
        // the top when it is below.
        popupContent.setPadding(0, if (showAbove) 0 else verticalGap, 0, if (showAbove) verticalGap else 0)
        val halfAnchorWidth = anchorWidth / 2
        val anchorCenterX = anchorLocation[0] + halfAnchorWidth
        // anchorRightX is the distance from the anchor centre to the frame's right edge.
        val anchorRightX = windowFrame.width() - anchorCenterX

        val totalWidth = getTotalWidth()
        // leftPadding is how far the arrow region can slide inside the bubble; notchPos, kept in
        // 0..leftPadding, is the bubble width left of that region.
        val leftPadding = contentWidth - totalWidth

        val arrowPadding = totalWidth / 2
        // Near the left edge the arrow sits at the bubble's left end, and near the right edge at
        // its right end; otherwise the bubble is centred on the anchor where possible and clamped
        // to keep margin from the nearer edge.
        var notchPos = if (anchorCenterX < arrowPadding) {
            0
        } else if (anchorRightX < arrowPadding) {
            leftPadding - 0
        } else {
            val leftGuard = anchorCenterX - arrowPadding
            val rightGuard = anchorRightX - arrowPadding
            // arrow must point to the anchor's center
            // 0<=notchPos<=leftPadding
            // margin<=leftGuard-notchPos
            if (anchorCenterX < anchorRightX) {
                // min<=notchPos
                val min = Math.max(0, leftPadding - rightGuard)
                // Example: contentWidth 300 and totalWidth 40 give leftPadding 260 and
                // arrowPadding 20; with frame width 1080 and anchor centre 100, leftGuard is 80,
                // rightGuard 960 and min 0, so notchPos is min(130, 80) = 80; with margin 32 it
                // drops to 48, and the bubble's left edge lands at 100 - 20 - 48 = 32.
                val notchPos = Math.max(min, Math.min(leftPadding / 2, leftGuard))
                if (leftGuard - notchPos < margin) {
                    // 由 leftGuard-notchPos>=margin 换算而来
                    Math.max(min, Math.min(leftGuard - margin, leftGuard))
                } else {
                    notchPos
                }
            } else {
                // Mirrors the left case: notchPos is found as the bubble width to the right of the
                // arrow region, limited by rightGuard, then converted back by subtracting it from
                // leftPadding.
                val min = Math.max(0, leftPadding - leftGuard)
                val notchPos = Math.max(min, Math.min(leftPadding / 2, rightGuard))
                leftPadding - if (rightGuard - notchPos < margin) {
                    // 由 rightGuard-notchPos>=margin 换算而来
                    Math.max(min, Math.min(rightGuard - margin, rightGuard))
                } else {
                    notchPos
                }

            }
        }

        // Shifts the window from the anchor's left so that notchPos plus half the arrow region
        // lands on the anchor centre; in the example above with an anchor 60 wide, -(20 + 48 - 30)
        // = -38 puts the left edge at 70 - 38 = 32.
        val xOffset = -(arrowPadding + notchPos - halfAnchorWidth)
        // Above the anchor, the window is lifted by its own height plus the anchor's, since
        // showAsDropDown measures from the anchor's bottom; offsetY adds extra distance on either
        // side.
        val yOffset = if (showAbove) -(contentHeight + anchorHeight + offsetY) else offsetY

        return PopupPosition().also {
            it.isAbove = showAbove
            it.arrowPosition = notchPos
            it.width = contentWidth
            it.height = contentHeight
            it.anchorX = anchorLocation[0]
            it.anchorY = anchorLocation[1]
            it.xOffset = xOffset
            it.yOffset = yOffset
        }
    }

    /**
     * Fires for any scroll in the anchor's view tree but reacts only when the anchor's screen
     * position differs from the one cached at the last computation.
     */
    private val scrollListener = ViewTreeObserver.OnScrollChangedListener {
        anchorView?.let {
            val location = IntArray(2)
            it.getLocationOnScreen(location)
            if (location[0] != anchorLocation[0] || location[1] != anchorLocation[1]) {
                if (dismissOnScroll) {
                    dismiss()
                } else {
                    reposition()
                }
            }
        }
    }

    /**
     * A change in the visible frame or in the anchor's position counts as a layout change and
     * leads to dismiss or reposition, depending on dismissOnLayoutChange.
     */
    private val globalLayoutListener = ViewTreeObserver.OnGlobalLayoutListener {
        anchorView?.let {
            val root = it.rootView
            val windowContentView = root.findViewById<View>(android.R.id.content)
            val rootVisibleFrameChanged = if (windowContentView != null) {
                val visibleWindowFrame = Rect()
                windowContentView.getWindowVisibleDisplayFrame(visibleWindowFrame)
                windowFrame != visibleWindowFrame
            } else {
                false
            }

            var anchorPositionChanged = false
            // the anchor position is only checked while the visible frame is unchanged
            if (!rootVisibleFrameChanged) {
                val location = IntArray(2)
                it.getLocationOnScreen(location)
                val x = location[0]
                val y = location[1]
                // An anchor outside the screen is dismissed even when dismissOnLayoutChange is
                // off.
                if (x < 0 || x > ScreenMetrics.screenWidth || y < 0 || y > ScreenMetrics.realScreenHeight) {
                    // anchor is out of the screen
                    dismiss()
                } else {
                    anchorPositionChanged = x != anchorLocation[0] || y != anchorLocation[1]
                }
            }


            if (rootVisibleFrameChanged || anchorPositionChanged) {
                if (dismissOnLayoutChange) {
                    dismiss()
                } else {
                    reposition()
                }
            }
        }
    }

    /**
     * The showing check turns repeated calls, including the ON_DESTROY call after a manual
     * dismiss, into no-ops, so the dismiss listener fires once per show.
     */
    fun dismiss() {
        if (!showing) {
            return
        }
        onDismissListener?.invoke()

        popupWindow?.let {
            it.dismiss()
            popupWindow = null
        }
        currentPosition = null
        showing = false
        unbindAnchor()
    }

    // 监听弹框什么时候消失
    fun setOnDismissListener(listener: () -> Unit): PopupTip {
        onDismissListener = listener
        return this
    }

    // dismiss instead of repositioning when the anchor's layout changes
    fun setDismissOnLayoutChange(): PopupTip {
        dismissOnLayoutChange = true
        return this
    }

    // dismiss when anchor moving
    fun setDismissOnScroll(): PopupTip {
        dismissOnScroll = true
        return this
    }

    fun setDuration(duration: Long): PopupTip {
        this.duration = duration
        return this
    }

    /**
     * Side of the anchor to show on ([android.view.Gravity] flags): TOP prefers above, BOTTOM
     * below, in place of the style's preference. The arrow always points at the anchor's centre,
     * so without a vertical flag the style's preference stays.
     */
    fun setGravity(gravity: Int): PopupTip {
        val vertical = gravity and android.view.Gravity.VERTICAL_GRAVITY_MASK
        if (vertical == android.view.Gravity.TOP || vertical == android.view.Gravity.BOTTOM) {
            // Assigning both flags lets one side clear the other; for example, TOP sets
            // preferAbove and clears a preferBelow that came from the style.
            preferAbove = vertical == android.view.Gravity.TOP
            preferBelow = vertical == android.view.Gravity.BOTTOM
        }
        return this
    }

    fun isShowing() = showing

    // posted so the anchor gets laid out first
    fun showAt(anchor: View): PopupTip {
        anchor.post { showIfPossible(anchor) }
        return this
    }

    fun showAtTab(tab: TabLayout.Tab): PopupTip {
        // Requires the tab to have a custom view, which becomes the anchor.
        showAt(tab.customView!!)
        return this
    }

    fun showIfPossible(anchor: View): PopupTip {
        if (showing) {
            return this
        }

        // A hidden anchor, or one in a destroyed context, is skipped without registering a retry.
        if (anchor.isShown && !ContextUtils.isContextDestroyed(anchor.context)) {
            // unregister first and register again if failed showing, to make sure only one listener is working
            anchor.removeOnLayoutChangeListener(layoutChangeListener)
            if (!showPopup(anchor)) {
                // retry on the next layout pass
                anchor.addOnLayoutChangeListener(layoutChangeListener)
            }
        }
        return this
    }

    /**
     * Calls showPopup again after each layout of the anchor and removes itself after the first
     * success; unbindAnchor also removes it.
     */
    private val layoutChangeListener = object : View.OnLayoutChangeListener {
        override fun onLayoutChange(v: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
            if (showPopup(v)) {
                v.removeOnLayoutChangeListener(this)
            }
        }
    }

    /**
     * List scroll events from BaseRecyclerView close the bubble only when dismissOnScroll is set;
     * otherwise they are ignored.
     */
    private val recyclerListener = object : BaseRecyclerView.FakeScrollListener {
        override fun onFakeScroll() {
            if (dismissOnScroll) {
                dismiss()
            }
        }
    }

    // offset given in dp
    fun setOffsetY(offsetDp: Int): PopupTip {
        // Converted to pixels at once, replacing the style or resource default.
        offsetY = dipToPx(context, offsetDp)
        return this
    }

    /**
     * Runs through the lifecycle registration made in init.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        dismiss()
    }

    fun setOnClickListener(listener: () -> Unit): PopupTip {
        this.onClickListener = listener
        return this
    }

    fun setText(content: String): PopupTip {
        this.text = content
        return this
    }

    fun setContentView(contentView: View): PopupTip {
        this.contentView = contentView
        return this
    }

    init {
        // Dimension resources supply the fallbacks, and the style attributes read below replace
        // each one when defStyleAttr provides them.
        val paddingX = getDimen(context, 2131165847)
        val gap = getDimen(context, 2131165846)
        val offsetY = getDimen(context, 2131165849)
        val margin = getDimen(context, 2131165848)
        context.useAttrs(defStyleAttr, R.styleable.PopupTip) {
            this@PopupTip.paddingX = getDimensionPixelSize(4, paddingX)
            this@PopupTip.gap = getDimensionPixelSize(1, gap)
            this@PopupTip.offsetY = getDimensionPixelSize(10, offsetY)
            this@PopupTip.margin = getDimensionPixelSize(5, margin)
            preferAbove = getBoolean(0, false)
            preferBelow = getBoolean(3, false)
            backgroundColor = getColor(2, 0)
            textColor = getColor(8, getColor(context, 2131100371))
            maxWidth = getDimensionPixelSize(9, -1)
            borderColor = getColor(6, 0)
            borderWidth = getDimensionPixelSize(7, 0)
        }

        // bind to the activity lifecycle to avoid window leaking
        ContextUtils.getAppCompatActivity(context).lifecycle.addObserver(this)
    }
}
