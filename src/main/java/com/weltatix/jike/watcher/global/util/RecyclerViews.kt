package com.weltatix.jike.watcher.global.util

import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/** A vertical list with dividers, as the watcher's lists show their rows. */
fun RecyclerView.setupDefault() {
    layoutManager = LinearLayoutManager(context)
    itemAnimator = DefaultItemAnimator()
    addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL))
}
