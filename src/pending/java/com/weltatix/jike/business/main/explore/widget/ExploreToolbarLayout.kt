/*
 * Shows a horizontal toolbar strip whose content clears the status bar and which starts shifted up
 * by its own height, out of view until its translation is changed elsewhere. Items reach a
 * ToolbarAdapter through a horizontal RecyclerView, and the same stored list drives trackExposure.
 */
package com.weltatix.jike.business.main.explore.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.weltatix.jike.R
import com.weltatix.jike.analytics.Analytics
import com.weltatix.jike.business.main.explore.ToolbarAdapter
import com.weltatix.jike.core.da.view.DaFrameLayout
import com.weltatix.jike.core.util.ScreenUtil
import com.weltatix.jike.data.server.meta.explore.ToolbarItem
import com.weltatix.jike.ktx.common.resetWith

class ExploreToolbarLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : DaFrameLayout(context, attrs, defStyle) {

    private val toolbarAdapter = ToolbarAdapter()
    private val items: MutableList<ToolbarItem> = mutableListOf()

    private lateinit var recyclerView: RecyclerView

    init {
        View.inflate(context, R.layout.layout_explore_toolbar, this)
        recyclerView = findViewById<RecyclerView>(R.id.toolbar_recycler_view).apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            adapter = toolbarAdapter
        }
        val statusBarHeight = ScreenUtil.statusBarHeight()
        // The top padding is replaced by the status bar height; the left, right and bottom padding
        // are kept.
        setPadding(paddingLeft, statusBarHeight, paddingRight, paddingBottom)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // 将其隐藏在顶部
        translationY = -h.toFloat()
    }

    fun setItems(data: List<ToolbarItem>) {
        items.resetWith(data)
        // The adapter receives this layout's own items list rather than data.
        toolbarAdapter.setItems(items)
    }

    fun trackExposure() {
        // One event for the whole menu on the current page, then one exposure per item.
        Analytics.trackEvent(Analytics.eventOf("daily_cards_menu", Analytics.pageOf(context)))
        items.forEach {
            Analytics.trackExposure(it, "daily_cards_menu_individual")
        }
    }
}
