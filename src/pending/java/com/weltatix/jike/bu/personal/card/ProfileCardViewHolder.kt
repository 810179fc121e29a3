/*
 * Base holder for profile cards. It binds the title, the content and an optional icon from the new
 * item, then passes the item and itemView to CardBinder. Subclasses can hide the content by
 * overriding shouldShowContent.
 */
package com.weltatix.jike.bu.personal.card

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import butterknife.BindView
import com.weltatix.jike.R
import com.weltatix.jike.bu.feed.ui.holder.CardViewHolder
import com.weltatix.jike.core.scaffold.recyclerview.RecyclerHost
import com.weltatix.jike.data.server.meta.personal.ProfileCard
import com.weltatix.jike.binding.CardBinder
import com.weltatix.jike.glide.request.GlideRequestHelper
import io.belvinor.android.sdk.ktx.view.withVisible

abstract class ProfileCardViewHolder<T : ProfileCard>(itemView: View, host: RecyclerHost<*>) : CardViewHolder<T>(itemView, host) {
    @BindView(R.id.tvTitle) lateinit var tvTitle: TextView
    @BindView(R.id.tvContent) lateinit var tvContent: TextView
    /**
     * This is nullable, so when the view is absent the icon load at bind time is skipped.
     */
    @BindView(R.id.ivIcon) var ivIcon: ImageView? = null

    override fun bindCard(card: T?, newItem: T, payloads: Int) {
        super.bindCard(card, newItem, payloads)
        tvTitle.text = newItem.title
        // The text is set only when withVisible returns the view, which the null-safe call relies
        // on.
        tvContent.withVisible { shouldShowContent() }?.text = newItem.content
        ivIcon?.let {
            GlideRequestHelper.Loader.with(it).load(newItem.iconUrl).into(it)
        }
        CardBinder.bind(newItem, itemView)
    }

    protected open fun shouldShowContent(): Boolean {
        return true
    }

}
