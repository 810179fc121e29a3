/*
 * Shows a text or custom view inside a PopupWindow bubble whose arrow points at an anchor view,
 * choosing the side and arrow offset from the anchor's screen position and the window's visible
 * frame. show posts to the anchor, showIfAllowed checks visibility, and showAt builds the tip
 * view, asks computePosition for a PopupPosition and opens a new window only when that position
 * differs from currentPosition. While shown, scroll, global-layout and RecyclerView fake-scroll
 * listeners either dismiss the tip or call refresh to reposition it. dismiss closes the window,
 * cancels the timed callback and detaches the anchor listeners; it also runs on ON_DESTROY of the
 * context's lifecycle owner.
 */
package com.weltatix.jike.widget.view.popuptip

import android.content.Context
import android.graphics.Color
import android.graphics.Rect
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.PopupWindow
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.google.android.material.tabs.TabLayout
import com.weltatix.jike.core.util.ContextUtils
import com.weltatix.jike.core.util.DisplayUtils
import com.weltatix.jike.core.util.ViewInflater
import com.weltatix.jike.core.scaffold.recyclerview.BaseRecyclerView
import com.weltatix.jike.widget.R
import com.weltatix.jike.widget.view.TipDrawable
import io.belvinor.android.log.Logger
import io.belvinor.android.sdk.ktx.res.colorOf
import io.belvinor.android.sdk.ktx.res.dimenPx
import io.belvinor.android.sdk.ktx.res.dp
import io.belvinor.android.sdk.ktx.res.useAttrs

/**
 * 文字提示浮层
 */
class PopupTip(private val context: Context, defStyleAttr: Int) : LifecycleObserver {

    /* 提示出现后自动消失的时间 */
    private var durationMillis = 0L

    /**
     * Posted through ContextUtils when durationMillis is positive; dismiss removes it, so a tip
     * closed early gets no late second dismiss.
     */
    private val dismissRunnable = Runnable { hideTip() }
    /**
     * Gates dismiss and showIfAllowed; set true at the end of showAt and false by dismiss or by
     * the PopupWindow's own dismiss callback.
     */
    private var showing = false //调用show打开的情况下为true

    fun isShowing() = showing

    /**
     * Changes only the flag; no window is opened or closed here, and dismiss returns early
     * whenever this flag is false.
     */
    fun setShowing(showing: Boolean) {
        this.showing = showing
    }

    /**
     * Used as the TextView text only when contentView is null.
     */
    private var content: String? = null
    /**
     * When set, it is moved out of its current parent into the tip's container each time
     * createTipView runs.
     */
    private var contentView: View? = null
    private var clickListener: (() -> Unit)? = null
    private var dismissListener: (() -> Unit)? = null
    /**
     * The RecyclerView found above the anchor by attachTo, kept so detachListeners removes the
     * fake-scroll listener from the same instance.
     */
    private var recyclerView: BaseRecyclerView? = null

    /* 以下属性值用于显示 */
    private class PopupPosition {
        //提示位于锚点上方时为true
        var above = false
        //箭头的偏移
        var arrowOffset = 0
        //合适的宽度
        var width = 0
        //合适的高度
        var height = 0
        //锚点x位置
        var anchorX = 0
        //锚点y位置
        var anchorY = 0
        //需要主动偏移的x距离
        var offsetX = 0
        //需要被动偏移的y距离
        var offsetY = 0

        /**
         * Compares all eight fields, so refresh and showAt treat a recomputed position as
         * unchanged only when anchor, size, side and both offsets all match.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other == null || javaClass != other.javaClass) return false
            val position = other as PopupPosition?
            return above == position!!.above && arrowOffset == position.arrowOffset
                    && width == position.width && height == position.height
                    && anchorX == position.anchorX && anchorY == position.anchorY
                    && offsetX == position.offsetX && offsetY == position.offsetY
        }

        /**
         * Combines the same eight fields as equals in a multiply-by-31 chain, so equal positions
         * get equal hashes.
         */
        override fun hashCode(): Int {
            var result = above.hashCode()
            result = 31 * result + arrowOffset
            result = 31 * result + width
            result = 31 * result + height
            result = 31 * result + anchorX
            result = 31 * result + anchorY
            result = 31 * result + offsetX
            result = 31 * result + offsetY
            return result
        }
    }

    //属性
    private var cornerRadius: Int = 0
    /**
     * Arrow base width in px; together with cornerRadius it sets tipWidth, the minimum bubble
     * width.
     */
    private var arrowWidth: Int = 0
    private var verticalMargin: Int = 0
    private var horizontalMargin: Int = 0
    /**
     * These override the default side only when that side has more room than the tip needs; if
     * both hold, the later preferBelow check wins.
     */
    private var preferAbove: Boolean = false
    private var preferBelow: Boolean = false
    private var backgroundColor: Int = 0
    /**
     * Pixel size from the style; the default of -1 keeps the layout's own text size, since
     * createTipView applies only positive values.
     */
    private var textSize: Int = 0
    private var textColor: Int = 0
    private var strokeColor: Int = 0
    private var strokeWidth: Int = 0

    /**
     * 当前显示的位置
     */
    private var currentPosition: PopupPosition? = null
    private var popupWindow: PopupWindow? = null
    private var tipView: View? = null
    private var anchorView: View? = null
    /**
     * Anchor's screen position as of the last computePosition, compared in onScrollChanged and
     * onGlobalLayout to detect movement.
     */
    private val anchorLocation = IntArray(2)
    //窗口可见区域
    private val windowFrame = Rect()

    /**
     * When true, anchor movement from scrolling dismisses the tip instead of repositioning it;
     * hideOnLayoutChange does the same for layout changes.
     */
    private var hideOnScroll = false
    private var hideOnLayoutChange = false

    /**
     * Reads the style attributes given by defStyleAttr, falling back to dimension resources for
     * the sizes.
     */
    init {
        //默认值
        val cornerRadiusDefault = dimenPx(context, R.dimen.popup_tip_default_corner_radius)
        val arrowWidthDefault = dimenPx(context, R.dimen.popup_tip_default_arrow_width)
        val verticalMarginDefault = dimenPx(context, R.dimen.popup_tip_default_vertical_margin)
        val horizontalMarginDefault = dimenPx(context, R.dimen.popup_tip_default_horizontal_margin)

        //xml方式
        context.useAttrs(defStyleAttr, R.styleable.PopupTip) {
            cornerRadius = getDimensionPixelSize(R.styleable.PopupTip_pt_corner_radius, cornerRadiusDefault)
            arrowWidth = getDimensionPixelSize(R.styleable.PopupTip_pt_arrow_width, arrowWidthDefault)
            verticalMargin = getDimensionPixelSize(R.styleable.PopupTip_pt_vertical_margin, verticalMarginDefault)
            horizontalMargin = getDimensionPixelSize(R.styleable.PopupTip_pt_horizontal_margin, horizontalMarginDefault)
            preferAbove = getBoolean(R.styleable.PopupTip_pt_above_anchor_if_enough, false)
            preferBelow = getBoolean(R.styleable.PopupTip_pt_below_anchor_if_enough, false)
            backgroundColor = getColor(R.styleable.PopupTip_pt_background_color, Color.TRANSPARENT)
            textColor = getColor(R.styleable.PopupTip_pt_text_color, colorOf(context, R.color.text_dark_gray))
            textSize = getDimensionPixelSize(R.styleable.PopupTip_pt_text_size, -1)
            strokeColor = getColor(R.styleable.PopupTip_pt_stroke_color, Color.TRANSPARENT)
            strokeWidth = getDimensionPixelSize(R.styleable.PopupTip_pt_stroke_width, 0)
        }

        // Registers for ON_DESTROY so an open tip is dismissed when the owner is destroyed.
        ContextUtils.lifecycleOwner(context).lifecycle.addObserver(this)
    }

    /**
     * Minimum bubble width: the arrow plus one corner on each side, e.g. arrowWidth 20 and
     * cornerRadius 8 give 36 px.
     */
    private val tipWidth: Int
        get() = arrowWidth + cornerRadius * 2

    private val scrollChangedListener = ViewTreeObserver.OnScrollChangedListener {
        this@PopupTip.onScrollChanged()
    }
    private val globalLayoutListener = ViewTreeObserver.OnGlobalLayoutListener {
        this@PopupTip.onGlobalLayout()
    }

    /**
     * 锚点布局变化后重新尝试显示，显示成功后移除
     */
    private val layoutChangeListener = object : View.OnLayoutChangeListener {
        // Stays attached until showAt succeeds, e.g. while the anchor still has zero size,
        // retrying after each layout pass of the anchor.
        override fun onLayoutChange(v: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
            if (showAt(v)) {
                v.removeOnLayoutChangeListener(this)
            }
        }
    }
    private val recyclerScrollListener = object : BaseRecyclerView.FakeScrollListener {
        // Only dismisses when hideOnScroll is set; otherwise this callback is ignored and
        // onScrollChanged handles movement.
        override fun onFakeScroll() {
            if (this@PopupTip.hideOnScroll) {
                this@PopupTip.dismiss()
            }
        }
    }

    private fun hideTip() {
        dismiss()
    }

    //窗口改变大小、键盘弹起痕迹、旋转视图
    private fun onGlobalLayout() {
        // Counts as changed when the visible display frame differs from the one saved by
        // computePosition; only when the frame is unchanged is the anchor's screen position
        // compared instead.
        val anchor = anchorView ?: return
        val windowChanged = anchor.rootView.findViewById<View>(android.R.id.content)
                ?.let {
                    val newFrame = Rect()
                    it.getWindowVisibleDisplayFrame(newFrame)
                    windowFrame != newFrame
                }
                ?.takeIf { it }
                ?: run {
                    val positionChanged = IntArray(2).let { locationInWindow ->
                        anchor.getLocationOnScreen(locationInWindow)
                        // An anchor whose screen position lies outside the screen bounds dismisses
                        // the tip and counts as unchanged, so no refresh follows.
                        if (locationInWindow[0] in 0..DisplayUtils.screenWidth()
                                && locationInWindow[1] in 0..DisplayUtils.screenHeight()) {
                            //位置改变则重新定位
                            locationInWindow[0] != anchorLocation[0] || locationInWindow[1] != anchorLocation[1]
                        } else {
                            dismiss()
                            false
                        }
                    }
                    positionChanged
                }

        if (windowChanged) {
            if (hideOnLayoutChange) dismiss() else refresh()
        }
    }

    private fun showOnAnchor(view: View) {
        showIfAllowed(view)
    }

    /**
     * 如果未显示，什么都不做
     */
    private fun refresh() {
        // The background is a TipDrawable only while a window made by showAt exists, since dismiss
        // sets popupWindow to null.
        if (popupWindow?.background is TipDrawable) {
            val tipView = tipView ?: return
            val anchorView = anchorView ?: return
            // Calls showAt only when the new position differs; showAt computes the position again
            // and replaces the window.
            computePosition(tipView, anchorView)
                    ?.takeUnless { it == currentPosition }
                    ?.let { showAt(anchorView) }
        }
    }

    /**
     * Runs on any scroll in the anchor's view tree but acts only if the anchor itself moved on
     * screen.
     */
    private fun onScrollChanged() {
        anchorView?.let { anchor ->
            IntArray(2).let { location ->
                anchor.getLocationOnScreen(location)
                if (location[0] != anchorLocation[0] || location[1] != anchorLocation[1]) {
                    //位置改变则消失或者重新定位
                    if (hideOnScroll) dismiss() else refresh()
                }
            }
        }
    }

    /**
     * Returns true only when a new window was opened; false when the anchor has no size, no
     * content root, or the computed position equals the shown one.
     */
    private fun showAt(anchor: View): Boolean {
        val popupTip = createTipView().also { tipView = it }
        computePosition(popupTip, anchor)
                ?.let { position ->
                    if (position == currentPosition) {
                        //已经显示，不处理
                    } else {
                        // The old window, its listeners and the auto-dismiss callback are removed
                        // before the new one is created. dismiss() does nothing unless showing is
                        // true; the dismiss listener is held back, since the tip stays shown.
                        val listener = dismissListener
                        dismissListener = null
                        dismiss()
                        dismissListener = listener

                        this.currentPosition = position

                        Logger.log("show popup tip of ${position.offsetX} ${position.offsetY}")
                        // Sized from the measured width and the height including arrow padding, so
                        // the drawable's arrow fits inside the window.
                        val tipWindow = PopupWindow(popupTip, position.width, position.height)
                        // A stroked drawable is used only for a positive strokeWidth; the arrow
                        // goes on the top edge when the tip is below the anchor, at arrowOffset
                        // from the left.
                        tipWindow.setBackgroundDrawable((if (strokeWidth > 0)
                            TipDrawable(backgroundColor, cornerRadius, arrowWidth, strokeColor, strokeWidth)
                        else
                            TipDrawable(backgroundColor, cornerRadius, arrowWidth))
                                .also { tipDrawable -> tipDrawable.setArrow(!position.above, position.arrowOffset) })
                        tipWindow.isOutsideTouchable = false
                        // showAsDropDown places the window relative to the anchor's bottom-left
                        // corner, which is why the upward offsetY also subtracts the anchor
                        // height.
                        tipWindow.showAsDropDown(anchor, position.offsetX, position.offsetY)
                        // A window closed by the system still clears showing, so a later
                        // showIfAllowed is not blocked.
                        tipWindow.setOnDismissListener(this::onDismiss)

                        this.popupWindow = tipWindow
                        //监听锚点的滚动和布局变化
                        attachTo(anchor)

                        // A duration of 0 or less keeps the tip until it is dismissed explicitly
                        // or by a listener.
                        if (durationMillis > 0) {
                            ContextUtils.postDelayed(context, dismissRunnable, durationMillis)
                        }

                        showing = true

                        return true
                    }
                }
        return false
    }

    private fun onDismiss() {
        showing = false
    }

    /**
     * Builds a fresh view on each call, either hosting contentView or filling the TextView with
     * content.
     */
    private fun createTipView(): View =
            ViewInflater.inflate(context, R.layout.layout_popup_tip, FrameLayout(context))
                    .also { popupTip ->
                        contentView?.let { contentView->
                            popupTip.findViewById<FrameLayout>(R.id.layContentContainer)
                                    .let {
                                        it.removeAllViews()
                                        // A view can have only one parent, so contentView is
                                        // detached from the previous tip before being added to
                                        // this one.
                                        contentView.parent?.let { it as? ViewGroup }?.removeView(contentView)
                                        it.addView(contentView)
                                    }
                        } ?: run {
                            popupTip.findViewById<TextView>(R.id.tvTip).apply {
                                text = content
                                setTextColor(textColor)
                                // Size is given in px because textSize was read with
                                // getDimensionPixelSize.
                                this@PopupTip.textSize.takeIf { it > 0 }?.let { setTextSize(TypedValue.COMPLEX_UNIT_PX, it.toFloat()) }
                            }
                        }

                        //处理点击
                        popupTip.setOnClickListener(this::onTipClick)
                        // Keeps the bubble at least as wide as the arrow plus both corners, which
                        // computePosition relies on for maxArrowOffset.
                        popupTip.minimumWidth = tipWidth
                    }

    /**
     * Closes the tip first, then calls the click listener.
     */
    private fun onTipClick(view: View) {
        dismiss()
        clickListener?.invoke()
    }

    /**
     * 计算提示的显示位置
     */
    private fun computePosition(popupTip: View, anchor: View): PopupPosition? {
        // Writes into the shared anchorLocation even when null is returned below.
        anchor.getLocationOnScreen(anchorLocation)
        val anchorWidth = anchor.width
        val anchorHeight = anchor.height

        //排除一开始和anchor的尺寸为0的情况
        if (anchorWidth <= 0 || anchorHeight <= 0) {
            return null
        }

        //确定窗口
        val rootContentView = anchor.rootView.findViewById<View>(android.R.id.content)
                ?: return null

        // Stores the visible frame in the shared field that onGlobalLayout later compares against.
        rootContentView.getWindowVisibleDisplayFrame(windowFrame)

        //允许向上(up)偏移的最大值
        val aboveMaxShiftHeight = anchorLocation[1]
        //允许向下(down)偏移的最大值
        val belowMaxShiftHeight = windowFrame.height() - anchorLocation[1] - anchorHeight

        //中心偏移
        val samePadding = arrowWidth / 2

        //测量临气泡高度
        popupTip.measure(View.MeasureSpec.makeMeasureSpec(windowFrame.width() - horizontalMargin * 2, View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(windowFrame.height(), View.MeasureSpec.AT_MOST))

        //考虑padding的影响，0为无需padding
        val padding = if (popupTip.paddingTop > 0 || popupTip.paddingBottom > 0) 0 else samePadding

        //考虑padding的高度
        val needHeight = popupTip.measuredHeight + padding

        //初步确定朝上还是朝下
        var up = aboveMaxShiftHeight > belowMaxShiftHeight
        //预选上，且预选上可以容纳自己的位置
        if (preferAbove && aboveMaxShiftHeight > needHeight) {
            up = true
        }
        //预选下，且预选下可以容纳自己的位置
        if (preferBelow && belowMaxShiftHeight > needHeight) {
            up = false
        }
        //根据方向设置content padding
        popupTip.setPadding(0, if (up) 0 else samePadding, 0, if (up) samePadding else 0)

        // Below: drop verticalMargin under the anchor's bottom. Above: move up by anchor height,
        // tip height and margin, e.g. 40 + 60 + 8 gives -108.
        val offsetY = if (up) -(anchorHeight + needHeight + verticalMargin) else verticalMargin
        //弹框中心与锚点中心对齐
        val anchorCenterX = anchorLocation[0] + anchorWidth / 2
        //锚点中心到窗口右边的距离
        val leftMax = windowFrame.width() - anchorCenterX
        //气泡宽度
        val totalWidth = tipWidth
        //偏移量,0 - max，默认中心偏移到锚点中心
        var arrowOffset = 0
        //偏移量的最大最小
        val tipWidth = popupTip.measuredWidth
        // How far the arrow can slide: measured width minus the minimum width, e.g. 200 - 36 =
        // 164.
        val maxArrowOffset = tipWidth - totalWidth
        val minArrowOffset = 0
        //箭头居中的距离
        //锚点过于居左，直接箭头居左
        val halfTotalWidth = totalWidth / 2
        // The anchor centre is nearer the left window edge than half the minimum width, so the
        // arrow sits at the far left.
        if (anchorCenterX < halfTotalWidth) {
            arrowOffset = minArrowOffset
        } else if (leftMax < halfTotalWidth) {
            //锚点过于居右
            arrowOffset = maxArrowOffset
        } else {
            //正常中心对齐
            //箭头距离居左偏移看作正的，那么箭头所能偏移的最大距离就是箭头距离居右的，即最大为maxArrowOffset，最小minArrowOffset
            val xLeft = anchorCenterX - halfTotalWidth
            // Free space on each side of a minimum-width bubble centred on the anchor; the branch
            // below works from the narrower side.
            val xRight = leftMax - halfTotalWidth
            if (xLeft < xRight) {
                // Lower bound that keeps the bubble from running past the far edge, e.g.
                // maxArrowOffset 164 and xRight 300 give max(0, -136) = 0.
                val maxOffsetLength = Math.max(minArrowOffset, maxArrowOffset - xRight)
                //居中偏移
                arrowOffset = Math.max(maxOffsetLength, Math.min(maxArrowOffset / 2, xLeft))
                // Example: xLeft 50, maxArrowOffset 164, lower bound 0 give arrowOffset = max(0,
                // min(82, 50)) = 50, leaving leftMargin 0.
                val leftMargin = xLeft - arrowOffset
                //如果与左边间隔不足设定的marginPx，则重新计算，调整到只和边框间隔marginPx
                if (leftMargin < horizontalMargin) {
                    // Pulls the bubble back so its left edge sits horizontalMargin from the
                    // window, e.g. xLeft 50 and margin 16 give max(0, min(34, 50)) = 34.
                    arrowOffset = Math.max(maxOffsetLength, Math.min(xLeft - horizontalMargin, xLeft))
                }
            } else {
                // Mirror of the left case with the sides swapped; arrowOffset is measured from the
                // right here and converted to a left offset after the margin check.
                val maxOffsetLength = Math.max(minArrowOffset, maxArrowOffset - xLeft)
                //居中偏移
                arrowOffset = Math.max(maxOffsetLength, Math.min(maxArrowOffset / 2, xRight))
                val rightMargin = xRight - arrowOffset
                //如果与右边间隔不足设定的marginPx，则重新计算，调整到只和边框间隔marginPx
                if (rightMargin < horizontalMargin) {
                    // Same margin correction against the right edge, e.g. xRight 40 and margin 16
                    // give max(0, min(24, 40)) = 24 before the conversion.
                    arrowOffset = Math.max(maxOffsetLength, Math.min(xRight - horizontalMargin, xRight))
                }
                //换算为距离左边的偏移
                arrowOffset = maxArrowOffset - arrowOffset
            }
        }
        //根据arrowOffset算出向左偏移量，默认考虑偏移totalWidth
        var offsetX = halfTotalWidth + arrowOffset
        //然后X根据arrowOffset偏移
        offsetX = -(offsetX - anchorWidth / 2)

        //offsetX向左偏移，负数；向右偏移，正数。
        return PopupPosition().apply {
            this.above = up
            this.arrowOffset = arrowOffset
            // This is the measured tip width, held in the local that shadows the tipWidth
            // property.
            this.width = tipWidth
            // needHeight adds half the arrow width unless the tip view already had vertical
            // padding when measured.
            this.height = needHeight
            this.anchorX = anchorLocation[0]
            this.anchorY = anchorLocation[1]
            // Shifts the window left so the arrow centre meets the anchor centre, e.g.
            // halfTotalWidth 18, arrowOffset 34 and anchorWidth 100 give -(18 + 34 - 50) = -2.
            this.offsetX = offsetX
            this.offsetY = offsetY
        }
    }

    /**
     * Clears listeners from any previous anchor first, so one PopupTip listens to a single anchor
     * at a time.
     */
    private fun attachTo(view: View) {
        //先清除，避免内存泄露
        detachListeners()

        anchorView = view
        view.viewTreeObserver.apply {
            addOnScrollChangedListener(scrollChangedListener)
            addOnGlobalLayoutListener(globalLayoutListener)
        }
        // Movement inside a RecyclerView is also reported through its fake-scroll callback,
        // handled by recyclerScrollListener.
        recyclerView = BaseRecyclerView.findRecyclerView(view)
        recyclerView?.addFakeScrollListener(recyclerScrollListener)
    }

    /**
     * 清除所有监听
     */
    private fun detachListeners() {
        // Does nothing when no anchor is attached; the RecyclerView listener is removed only in
        // this branch, since attachTo sets both together.
        anchorView?.let { anchor ->
            anchor.viewTreeObserver.apply {
                removeOnScrollChangedListener(scrollChangedListener)
                removeOnGlobalLayoutListener(globalLayoutListener)
            }
            // Also drops a pending retry left by showIfAllowed on this anchor.
            anchor.removeOnLayoutChangeListener(layoutChangeListener)
            anchorView = null
            recyclerView?.removeFakeScrollListener(recyclerScrollListener)
            recyclerView = null
        }
    }

    /**
     * 等锚点布局完成后再显示
     */
    fun show(anchor: View) = apply {
        // Posting defers the attempt until after the anchor's pending layout pass.
        anchor.post { showOnAnchor(anchor) }
    }

    infix fun showOnTab(tab: TabLayout.Tab) = apply {
        // Requires a tab with a custom view; that custom view becomes the anchor.
        show(tab.customView!!)
    }

    /**
     * 尝试显示，如果正在显示，什么都不做
     */
    fun showIfAllowed(anchor: View) = apply {
        // Proceeds only when not already showing, the anchor is shown and its context is not
        // finishing; otherwise nothing happens.
        val actualViewToShow = anchor.takeIf { !showing }?.takeIf { it.isShown && !ContextUtils.isFinishing(it.context) }
        actualViewToShow?.let {
            // Removed before adding, so repeated calls never stack duplicate retry listeners.
            it.removeOnLayoutChangeListener(layoutChangeListener)
            if (!showAt(it)) {
                it.addOnLayoutChangeListener(layoutChangeListener)
            }
        }
    }

    /**
     * 设置纵向间隔
     */
    fun setVerticalMarginDp(marginDp: Int) = apply {
        // Converted to px with dp; the new margin takes effect at the next computePosition.
        verticalMargin = dp(context, marginDp)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        dismiss()
    }

    fun setDuration(durationMillis: Long) = apply { this.durationMillis = durationMillis }

    infix fun setClickListener(listener: () -> Unit) = apply { clickListener = listener }

    infix fun setContent(content: String) = apply { this.content = content }

    infix fun setContentView(contentView: View) = apply { this.contentView = contentView }

    /**
     * Returns at once when not showing, so repeated calls, and the call inside showAt on a first
     * show, do nothing.
     */
    fun dismiss() {
        if (!showing) return

        // The listener runs before the window is closed.
        dismissListener?.invoke()
        ContextUtils.removeCallbacks(context, dismissRunnable)
        popupWindow?.let {
            // PopupWindow.dismiss triggers onDismiss, which also clears showing.
            it.dismiss()
            popupWindow = null
        }

        // Clearing currentPosition makes the next showAt open a window even for an identical
        // position.
        currentPosition = null
        showing = false

        //清除所有监听，避免内存泄露
        detachListeners()
    }

    /**
     * Both switches can only be turned on.
     */
    fun setHideOnLayoutChange() = apply { hideOnLayoutChange = true }
    fun setHideOnScroll() = apply { hideOnScroll = true }
}
