package com.weltatix.jike.view.listener

import androidx.recyclerview.widget.RecyclerView

/**
 * The list an adapter loads for: told whether more pages exist and when rows were applied.
 */
interface LoadStateHost {
    fun setHasMore(hasMore: Boolean)

    fun onUpdateFinished()

    fun registerScrollListener(listener: RecyclerView.OnScrollListener)
}
