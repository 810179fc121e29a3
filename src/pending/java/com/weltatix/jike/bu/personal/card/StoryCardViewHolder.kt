/*
 * Base holder for story profile cards. During shadow setup it attaches two ShadowHelper shadows
 * with radius 6, one to the big shadow view and one to the small. On bind it sets the title and
 * passes the card and itemView to CardBinder.
 */
package com.weltatix.jike.bu.personal.card

import android.view.View
import android.widget.TextView
import butterknife.BindView
import com.weltatix.jike.R
import com.weltatix.jike.base.adapter.item.AdapterItem
import com.weltatix.jike.core.scaffold.recyclerview.RecyclerHost
import com.weltatix.jike.data.server.meta.personal.StoryProfileCard
import com.weltatix.jike.binding.CardBinder
import com.weltatix.jike.widget.view.ShadowHelper

abstract class StoryCardViewHolder(itemView: View, host: RecyclerHost<*>) : AdapterItem<StoryProfileCard>(itemView, host) {
    @BindView(R.id.tvTitle) lateinit var tvTitle: TextView
    @BindView(R.id.shadowBig) lateinit var shadowBig: View
    @BindView(R.id.shadowSmall) lateinit var shadowSmall: View

    override fun initShadows() {
        super.initShadows()

        ShadowHelper.create(R.color.shadow_story_card).apply {
            radius = 6
            attachTo(shadowBig)
        }

        ShadowHelper.create(R.color.shadow_story_image).apply {
            radius = 6
            attachTo(shadowSmall)
        }
    }

    override fun bindCardData(card: StoryProfileCard?, newItem: StoryProfileCard, payloads: Int) {
        // An empty title leaves the current text in place, so a recycled holder can keep an
        // earlier card's title.
        newItem.title.takeIf { it.isNotEmpty() }?.let {
            tvTitle.text = it
        }

        CardBinder.bind(newItem, itemView)
    }
}
