package com.weltatix.jike.view.widget.decorator

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Dresses a list that lies over artwork: it draws no over-scroll glow at its ends.
 */
class RecyclerDecorator {

    fun attach(recyclerView: RecyclerView) {
        recyclerView.overScrollMode = View.OVER_SCROLL_NEVER
    }
}
