/*
 * Shows up to four cards in a two-by-two grid of equal cells separated by one fixed gap. The four
 * card views are inflated once at construction and reused: onMeasure sizes every cell, onLayout
 * places them by child index, and setCards binds data to them in order and hides the leftovers.
 * The card list stored by the last setCards is what trackExposure reports.
 */
package com.weltatix.jike.business.main.explore.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.children
import com.b.a.b.b_2
import com.weltatix.jike.R
import com.weltatix.jike.analytics.Analytics
import com.weltatix.jike.core.da.view.DaFrameLayout
import com.weltatix.jike.core.util.ScreenUtil
import com.weltatix.jike.core.util.ViewFinder
import com.weltatix.jike.data.server.meta.explore.RemainCard
import com.weltatix.jike.glide.request.GlideRequests
import com.weltatix.jike.global.Navigator
import com.weltatix.jike.ktx.common.resetWith
import org.jetbrains.anko.dip

class ExploreSquareLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : DaFrameLayout(context, attrs, defStyle) {

    /**
     * Used both between the two columns and between the two rows; dip(15) converts to pixels for
     * the current density.
     */
    private val gap = context.dip(15)
    private var cellWidth = 0
    private var cellHeight = 0

    private val cards: MutableList<RemainCard> = mutableListOf()

    init {
        // Exactly four children are created, matching the four slots onLayout fetches with
        // getChildAt(0..3).
        repeat(4) {
            View.inflate(context, R.layout.layout_explore_square_card, this)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var w = MeasureSpec.getSize(widthMeasureSpec)
        val wm = MeasureSpec.getMode(widthMeasureSpec)
        var h = MeasureSpec.getSize(heightMeasureSpec)
        val hm = MeasureSpec.getMode(heightMeasureSpec)

        // With no parent limit the grid falls back to the full screen size instead of measuring to
        // zero or to its content.
        if (wm == MeasureSpec.UNSPECIFIED) w = ScreenUtil.screenWidth()
        if (hm == MeasureSpec.UNSPECIFIED) h = ScreenUtil.screenHeight()

        // Two columns share the width left after padding and one gap; e.g. w=1080, no padding, gap
        // 45 gives (1080-45)/2 = 517, dropping the odd pixel.
        cellWidth = (w - paddingLeft - paddingRight - gap) / 2
        cellHeight = (h - paddingTop - paddingBottom - gap) / 2

        children.forEach {
            it.measure(MeasureSpec.makeMeasureSpec(cellWidth, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(cellHeight, MeasureSpec.EXACTLY))
        }

        setMeasuredDimension(w, h)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, this.left, this.top, this.right, this.bottom)
        val startX = paddingLeft
        val startY = paddingTop
        // Cells go left to right, top to bottom: index 0 top-left, 1 top-right, 2 bottom-left, 3
        // bottom-right, each shifted by one cell plus gap.
        layoutCell(0, startX, startY)
        layoutCell(1, startX + cellWidth + gap, startY)
        layoutCell(2, startX, startY + cellHeight + gap)
        layoutCell(3, startX + cellWidth + gap, startY + cellHeight + gap)
    }

    private fun layoutCell(index: Int, left: Int, top: Int) {
        getChildAt(index).layout(left, top, left + cellWidth, top + cellHeight)
    }

    fun setCards(data: List<RemainCard>) {
        cards.resetWith(data)
        var index = 0
        // Binds only min(data.size, childCount) cells; with three cards the fourth cell is set to
        // GONE below, and with an empty list all four are.
        while (index < data.size && index < childCount) {
            val child = getChildAt(index)
            bindCard(child, data[index])
            child.visibility = View.VISIBLE
            index++
        }
        while (index < childCount) {
            getChildAt(index).visibility = View.GONE
            index++
        }
    }

    private fun bindCard(view: View, card: RemainCard) {
        val ivPic = ViewFinder.find(view, R.id.iv_pic) as ImageView
        val ivIcon = ViewFinder.find(view, R.id.iv_icon) as ImageView
        GlideRequests.with(context).load(card.backgroundPicUrl).preload()
        GlideRequests.with(context).load(card.iconUrl).preload()
        // The lambda opens the card's URL and records a click under the daily_cards_bulletin
        // source.
        b_2.c(view).e {
            Navigator.openUrl(context, card.url)
            Analytics.trackClick(card, "daily_cards_bulletin")
        }
        // The same URLs preloaded above are now loaded into the two image views.
        GlideRequests.with(context).load(card.backgroundPicUrl).into(ivPic)
        GlideRequests.with(context).load(card.iconUrl).into(ivIcon)
        view.findViewById<TextView>(R.id.tv_content).text = card.text
    }

    fun setAlphaValue(value: Float) {
        alpha = value
    }

    /**
     * Only fades the grid through alpha; visibility and layout stay unchanged.
     */
    fun hide() {
        setAlphaValue(0f)
    }

    fun trackExposure() {
        // Reports every card stored by the last setCards, including any beyond the four cells.
        cards.forEach {
            Analytics.trackExposure(it, "daily_cards_bulletin")
        }
    }
}
