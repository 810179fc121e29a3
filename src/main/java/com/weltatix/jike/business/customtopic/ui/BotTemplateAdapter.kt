/*
 * Loading more and the footer come from BaseLoadMoreAdapter; this class only supplies how each
 * template row is built.
 */
package com.weltatix.jike.business.customtopic.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import com.weltatix.jike.data.server.meta.customtopic.BotTemplate
import adapter.BaseLoadMoreAdapter

/**
 * The bot templates to choose from, each a [BotTemplateViewHolder] in [layoutRes].
 */
open class BotTemplateAdapter(@LayoutRes private val layoutRes: Int) :
        BaseLoadMoreAdapter<BotTemplateViewHolder, BotTemplate>(BotTemplateViewHolder::class.java) {

    /**
     * attachToRoot is false: the RecyclerView adds the row itself, while parent still supplies the
     * layout params.
     */
    override fun createItemViewHolder(parent: ViewGroup): BotTemplateViewHolder =
            BotTemplateViewHolder(LayoutInflater.from(parent.context).inflate(layoutRes, parent, false), this)
}
