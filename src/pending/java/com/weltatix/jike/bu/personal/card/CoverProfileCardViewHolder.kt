/*
 * Renders a profile card with a cover picture, title, subtitle and content, and opens the card's
 * link when tapped. The base class binds the shared profile fields through bindProfileCard, and
 * this holder then adds the cover image and subtitle. initView sets up the click stream and
 * styling once per holder, while bindData runs for each item bound.
 */
package com.weltatix.jike.bu.personal.card

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import butterknife.BindView
import com.jakewharton.rxbinding3.view.clicks
import com.weltatix.jike.R
import com.weltatix.jike.binder.CardBinder
import com.weltatix.jike.core.scaffold.recyclerview.RecyclerHost
import com.weltatix.jike.data.server.meta.personal.CoverProfileCard
import com.weltatix.jike.glide.request.GlideRequestHelper
import com.weltatix.jike.global.Router
import com.weltatix.jike.util.mapNotNull
import io.belvinor.android.sdk.ktx.dimension.dpToPx
import io.belvinor.android.sdk.ktx.view.roundCorners

class CoverProfileCardViewHolder(itemView: View, host: RecyclerHost<*>) : ProfileCardViewHolder<CoverProfileCard>(itemView, host) {

    @BindView(R.id.iv_cover)
    lateinit var ivCover: ImageView
    @BindView(R.id.lay_cover)
    lateinit var coverLayer: View
    @BindView(R.id.tv_sub_title)
    lateinit var tvSubtitle: TextView

    override fun bindData(oldItem: CoverProfileCard?, newItem: CoverProfileCard, position: Int) {
        super.bindProfileCard(oldItem, newItem, position)

        GlideRequestHelper.with(ivCover)
                .load(newItem.picUrl)
                .placeholder(R.drawable.shape_palceholder_100dp)
                .into(ivCover)
        tvSubtitle.text = newItem.subtitle
    }

    override fun initView() {
        super.initView()
        // Each tap reads the card bound at that moment, so taps before binding, or on a card whose
        // url is empty, do nothing.
        itemView.clicks()
                .mapNotNull { card }
                .filter { it.url.isNotEmpty() }
                .subscribe {
                    Router.openUrl(context, it.url)
                    CardBinder.onCardClick(it, itemView)
                }

        val radius = context.dpToPx(6f)
        ivCover.roundCorners(radius)
        coverLayer.roundCorners(radius)

        // Subtitle and content are dimmed to 80% opacity, while the title keeps full opacity.
        tvTitle.setTextColor(context.getColor(R.color.jike_color_screen))
        tvSubtitle.alpha = 0.8f
        tvContent.setTextColor(context.getColor(R.color.jike_color_screen))
        tvContent.alpha = 0.8f
    }
}
