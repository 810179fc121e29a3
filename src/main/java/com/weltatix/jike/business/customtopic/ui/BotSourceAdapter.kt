package com.weltatix.jike.business.customtopic.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import adapter.BaseLoadMoreAdapter
import com.weltatix.jike.business.customtopic.model.BotSourceItem

/**
 * The bots of the custom topic being edited, each a [BotSourceViewHolder] in [layoutRes]; [onDataChanged] runs after
 * each load of the list.
 */
open class BotSourceAdapter(@LayoutRes private val layoutRes: Int) :
        BaseLoadMoreAdapter<BotSourceViewHolder, BotSourceItem>(BotSourceViewHolder::class.java) {

    override fun createItemViewHolder(parent: ViewGroup): BotSourceViewHolder =
            BotSourceViewHolder(LayoutInflater.from(parent.context).inflate(layoutRes, parent, false), this)

    override fun onLoadComplete() {
        super.onLoadComplete()
        onDataChanged()
    }

    open fun onDataChanged() {}

    fun showFooter() = setFooterEnabled(true, false)
}
