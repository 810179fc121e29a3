/*
 * Adapter for story thumbnails inflated from item_story2, with its loading row turned off. Every
 * holder it creates gets the current click listener.
 */
package com.weltatix.jike.personal.gallery

import adapter.BaseLoadMoreAdapter
import android.view.ViewGroup
import app.util.ViewUtils
import com.weltatix.jike.R
import com.weltatix.jike.library.data.server.meta.story.Story

class StoryAdapter : BaseLoadMoreAdapter<StoryViewHolder, Story>(StoryViewHolder::class.java) {

    private var itemClickListener: (Story) -> Unit = {}

    override fun isLoadingEnabled(): Boolean {
        return false
    }

    fun setItemClickListener(listener: (Story) -> Unit) {
        itemClickListener = listener
    }

    override fun createItemViewHolder(parent: ViewGroup): StoryViewHolder {
        val inflate = ViewUtils.inflateViewFromRoot(R.layout.item_story2, parent)

        return StoryViewHolder(inflate, this).apply {
            // The listener is copied when the holder is created, so a later setItemClickListener
            // call does not reach holders that already exist.
            setClickListener(itemClickListener)
        }
    }
}
