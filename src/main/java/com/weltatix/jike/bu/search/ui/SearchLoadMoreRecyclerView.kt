/*
 * A base list for search results that, after each load, turns its background grey when the adapter
 * has items and transparent when it is empty.
 */
package com.weltatix.jike.bu.search.ui

import android.content.Context
import android.graphics.Color
import com.weltatix.jike.R
import com.weltatix.jike.bu.feed.ui.widget.ScrollEventObserverRecyclerView
import com.weltatix.jike.library.data.client.TrackableItem
import com.weltatix.jike.library.data.domain.ListResponse
import app.theme.colorOf

abstract class SearchLoadMoreRecyclerView<DATA : TrackableItem, RESPONSE : ListResponse<DATA>>(context: Context)
    : ScrollEventObserverRecyclerView<DATA, RESPONSE>(context) {
    override fun onDataLoaded() {
        super.onDataLoaded()
        // When the list is empty the transparent background lets the views behind it show through.
        val backgroundColor = if (!adapter.isDataEmpty) context.colorOf(R.color.bg_grey) else Color.TRANSPARENT
        setBackgroundColor(backgroundColor)
    }
}
