/*
 * A list base class that pages by a key taken from each response instead of by page number. The
 * first page is requested with a null key, and later pages with the key stored from the previous
 * response. More pages are offered only while that key is non-null.
 */
package com.weltatix.jike.view.widget

import android.content.Context
import android.util.AttributeSet
import app.paging.LoadMorePageData
import com.weltatix.jike.core.util.RxUtil
import com.weltatix.jike.data.base.BaseDataItem
import com.weltatix.jike.library.mod_scaffold.ui.RgRecyclerView
import h.b.w

/**
 * 基于 loadMoreKey 进行分页加载的列表
 *
 */
abstract class LoadMoreKeyRecyclerView<DATA : BaseDataItem, RESPONSE : LoadMorePageData<List<DATA>>> : RgRecyclerView<DATA> {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    var loadMoreKey: Any? = null

    override fun requestData(page: Int): w<List<DATA>> {
        // Loading the first page ignores the stored key, so a refresh starts over.
        val loadMoreKey = if (page == adapter.firstPage()) null else loadMoreKey
        return requestPage(loadMoreKey)
                .I { it -> this.loadMoreKey = it.loadMoreKey() }
                .n(RxUtil.transformer())
    }

    override fun canLoadMore(): Boolean {
        return loadMoreKey != null
    }

    abstract protected fun requestPage(loadMoreKey: Any?): w<out RESPONSE>
}
