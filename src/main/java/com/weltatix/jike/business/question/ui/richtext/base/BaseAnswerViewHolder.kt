package com.weltatix.jike.business.question.ui.richtext.base

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import butterknife.ButterKnife

/**
 * A row of an answer's rich text: binds its views on creation and keeps the item it shows.
 */
open class BaseAnswerViewHolder<T>(itemView: View) : RecyclerView.ViewHolder(itemView) {
    private var item: T? = null

    init {
        ButterKnife.bind(this, itemView)
    }

    open fun bind(item: T) {
        this.item = item
    }

    fun boundItem(): T? = item
}
