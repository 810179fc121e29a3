package com.weltatix.jike.util

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.weltatix.jike.R

/**
 * Builds the failed-load view of a list: its text view is R.id.tv_error_main, and a tap anywhere
 * on it calls [retry].
 */
object ErrorViewFactory {
    fun create(parent: ViewGroup, retry: () -> Unit): View {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.layout_load_error, parent, false)
        view.setOnClickListener { retry() }
        return view
    }
}
