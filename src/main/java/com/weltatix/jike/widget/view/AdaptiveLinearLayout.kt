/*
 * Lays out a row in which children flagged layout_adaptive share whatever width the other children
 * leave. onMeasure hides the visible adaptive children, lets LinearLayout measure the rest, then
 * measures each adaptive child at its natural width. If they all fit, the leftover goes to a Space
 * child. Otherwise WidthDistributor splits the free width through AdaptiveLayoutParams'
 * naturalWidth and currentWidth, and a last pass remeasures and shows the adaptive children.
 * Adaptive children that were already GONE stay GONE.
 */
package com.weltatix.jike.widget.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.Space
import com.weltatix.jike.core.da.view.DaLinearLayout
import io.belvinor.android.sdk.ktx.collection.replaceWith
import com.weltatix.jike.widget.R

/**
 * 水平方向线性布局，可设置和适配子元素的宽度
 */
class AdaptiveLinearLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : DaLinearLayout(context, attrs, defStyleAttr) {

    /**
     * Adaptive children that were GONE before this pass; they are skipped when measuring and never
     * made visible.
     */
    private val collapsedViews = ArrayList<View>()
    private val adaptiveViews = ArrayList<View>()
    private val widthDistributor = WidthDistributor()

    init {
        orientation = HORIZONTAL
    }

    override fun generateLayoutParams(attrs: AttributeSet?): LinearLayout.LayoutParams {
        // Inflated children get AdaptiveLayoutParams, the only place layout_adaptive is read.
        return AdaptiveLayoutParams(context, attrs)
    }

    override fun generateLayoutParams(p: ViewGroup.LayoutParams?): LinearLayout.LayoutParams {
        return AdaptiveLayoutParams(p)
    }

    override fun generateDefaultLayoutParams(): LinearLayout.LayoutParams {
        return AdaptiveLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        //预测量为原始宽度，标记gone的view
        collapsedViews.clear()
        var i = 0
        val N = childCount
        while (i < N) {
            val view = getChildAt(i)
            val isAdaptive = view?.layoutParams.let {
                it is AdaptiveLayoutParams && it.isAdaptive
            }
            if (view != null && isAdaptive) {
                if (view.visibility == View.GONE) {
                    collapsedViews.add(view)
                } else {
                    // hidden during the natural measure, shown again once its width is set
                    view.visibility = View.GONE
                    (view.layoutParams as AdaptiveLayoutParams).reset()
                }
            }
            i++
        }
        //自然宽度可用的总宽度
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        var enoughSpace = false
        // Own measured width less padding, child margins and each visible non-adaptive, non-Space child's width.
        var freeSpace = measuredWidth - paddingLeft - paddingRight
        // Sum of the natural widths of the visible adaptive children.
        var adaptiveWidth = 0
        adaptiveViews.clear()
        // If there are several Space children the last one wins, as the loop keeps overwriting it.
        var spaceToFill: View? = null
        //获取自然宽度和可用总宽度
        for (index in 0 until childCount) {
            val child = getChildAt(index)
            if (child is Space) {
                spaceToFill = child
            }
            val shouldMeasure = child !is Space && !collapsedViews.contains(child)
            val view = if (shouldMeasure) child else null
            if (view?.layoutParams.let { it is AdaptiveLayoutParams }) {
                val lp = view?.layoutParams as AdaptiveLayoutParams
                if (lp.isAdaptive) {
                    //获取最小值
                    view!!.measure(MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.AT_MOST), heightMeasureSpec)
                    lp.naturalWidth = view.measuredWidth
                    adaptiveWidth += lp.naturalWidth
                    // Only the margins come out of freeSpace; the width itself is counted in
                    // adaptiveWidth.
                    freeSpace -= lp.leftMargin + lp.rightMargin
                    adaptiveViews.add(view)
                } else if (view!!.visibility != View.GONE) {
                    // Width from the super.onMeasure pass, done while adaptive children were
                    // hidden.
                    freeSpace -= view.measuredWidth + lp.leftMargin + lp.rightMargin
                }
            }
        }
        //分配控件宽度
        if (adaptiveWidth > freeSpace) {
            widthDistributor.distributeWidth(freeSpace, adaptiveViews)
        } else {
            //view占单位权重的空间
            spaceToFill?.measure(MeasureSpec.makeMeasureSpec(freeSpace - adaptiveWidth, MeasureSpec.EXACTLY), heightMeasureSpec)
            enoughSpace = true
        }
        //测量view
        for (view in adaptiveViews) {
            val lp = view.layoutParams as AdaptiveLayoutParams
            // currentWidth stays 0 when freeSpace was 0 or less, since the distributor's loop
            // never runs.
            val width = if (enoughSpace) lp.naturalWidth else lp.currentWidth
            // AT_MOST lets the child come out narrower than its share.
            view!!.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.AT_MOST), heightMeasureSpec)
            view!!.visibility = View.VISIBLE
        }
    }

    /**
     * 获取有效分配的view数组，实现等比例布局
     * 数组：[L1,L2,L3]，width为L1、L2、L3想要分配的宽度
     */
    private class WidthDistributor {

        // buffer lists for reducing number of allocations
        private val fullyShrunkViews = ArrayList<View>()
        /**
         * Working copy of the views still below their natural width.
         */
        private val pendingViews = ArrayList<View>()

        /**
         * Each round splits the remaining width evenly over pending views, raising currentWidth up
         * to naturalWidth. Views that reach it drop out, and their unused share carries into the
         * next round. Width 300 with naturals 250 and 60: round one gives 150 and 60, leaving 90;
         * round two lifts the first to 240. Rounds stop when width or views run out or the share
         * is under one pixel, leaving those pixels unassigned.
         */
        fun distributeWidth(width: Int, viewList: List<View>) {
            //分配策略,分配子view宽度
            val viewShrinker = { target: Int, views: MutableList<View> ->
                var target = target
                val shrinkBy = target / views.size
                if (shrinkBy > 0) {
                    //计算预分配的空间
                    fullyShrunkViews.clear()
                    for (view in views) {
                        val lp = view.layoutParams as AdaptiveLayoutParams
                        val shrinkage: Int
                        // currentWidth starts at 0 after reset, so the room left is naturalWidth
                        // minus currentWidth.
                        if (shrinkBy < lp.naturalWidth - lp.currentWidth) {
                            shrinkage = shrinkBy
                            lp.currentWidth = lp.currentWidth + shrinkage
                        } else {
                            shrinkage = lp.naturalWidth - lp.currentWidth
                            lp.currentWidth = lp.naturalWidth
                            fullyShrunkViews.add(view)
                        }
                        target -= shrinkage
                    }
                    views.removeAll(fullyShrunkViews)
                } else {
                    target = 0 // too small to shrink (will fully shrunk all)
                }
                target
            }
            var freeSpace = width
            //数组，复制viewList
            pendingViews.replaceWith(viewList)
            while (freeSpace > 0 && pendingViews.isNotEmpty()) {
                freeSpace = viewShrinker(freeSpace, pendingViews)
            }
            fullyShrunkViews.clear()
            pendingViews.clear()
        }
    }

    /**
     * isAdaptive is only set when built from XML attributes; the other constructors, including the
     * copying one, leave it false.
     */
    class AdaptiveLayoutParams : LinearLayout.LayoutParams {

        var isAdaptive: Boolean = false
            private set
        var naturalWidth: Int = 0
        var currentWidth: Int = 0

        constructor(source: ViewGroup.LayoutParams?) : super(source)

        constructor(width: Int, height: Int) : super(width, height)

        constructor(c: Context, attrs: AttributeSet?) : super(c, attrs) {
            readAttributes(c, attrs)
        }

        private fun readAttributes(c: Context, attrs: AttributeSet?) {
            val ta = c.obtainStyledAttributes(attrs, R.styleable.AdaptiveLinearLayout_Layout)
            isAdaptive = ta.getBoolean(R.styleable.AdaptiveLinearLayout_Layout_layout_adaptive, false)
            ta.recycle()
        }

        /**
         * Called for each visible adaptive child at the start of a measure pass, so the
         * distributor starts from 0.
         */
        fun reset() {
            naturalWidth = 0
            currentWidth = 0
        }
    }

}
