package com.weltatix.jike.bu.personalupdate.ui

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.banner.BannerAdapter
import com.weltatix.jike.library.data.server.meta.type.TypeNeo
import com.weltatix.jike.library.data.server.meta.type.banner.Banner

/**
 * The banners at the top of the personal update page, in a horizontal row. With no banner the row
 * is hidden.
 */
class PostBannerLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    private val adapter = BannerAdapter()
    private val recyclerView = RecyclerView(context).apply {
        layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        adapter = this@PostBannerLayout.adapter
    }

    init {
        addView(recyclerView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        isVisible = false
    }

    fun setData(data: List<TypeNeo>) {
        val banners = data.filterIsInstance<Banner>()
        adapter.setItems(banners)
        isVisible = banners.isNotEmpty()
    }
}
