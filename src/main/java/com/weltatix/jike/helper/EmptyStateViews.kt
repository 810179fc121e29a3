package com.weltatix.jike.helper

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.weltatix.jike.R

/**
 * The views a list shows instead of its rows.
 */
object EmptyStateViews {

    /** The failure view (its text is R.id.tv_failure); tapping it runs retry. */
    @JvmStatic
    fun inflateFailure(container: ViewGroup, retry: Runnable): View {
        val view = LayoutInflater.from(container.context).inflate(R.layout.layout_list_failure, container, false)
        view.setOnClickListener { retry.run() }
        return view
    }
}
