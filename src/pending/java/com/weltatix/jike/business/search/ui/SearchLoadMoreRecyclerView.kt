/*
 * Base class for search result lists: after the parent updates the background, it turns white only
 * while the adapter has data.
 */
package com.weltatix.jike.business.search.ui

import android.content.Context
import com.weltatix.jike.R
import com.weltatix.jike.core.domain.ListResponse
import com.weltatix.jike.data.client.BaseDataModel
import com.weltatix.jike.ktx.common.color
import com.weltatix.jike.view.widget.LoadMoreKeyRecyclerView

/**
 * 搜索列表的基类，用来统一设置背景
 */
abstract class SearchLoadMoreRecyclerView<DATA : BaseDataModel, RESPONSE : ListResponse<DATA>>(context: Context)
    : LoadMoreKeyRecyclerView<DATA, RESPONSE>(context) {

    override fun updateBackground() {
        super.updateBackground()
        // 0 is a fully transparent color, so an empty list shows whatever lies behind it.
        val bgColor = if (adapter.hasData()) context.color(R.color.jike_background_white) else 0
        setBackgroundColor(bgColor)
    }
}
