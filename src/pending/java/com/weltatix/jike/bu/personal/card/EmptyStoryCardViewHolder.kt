/*
 * Shows a placeholder story card that uses the user's avatar as its background and starts story
 * creation when tapped. It builds on StoryCardViewHolder, calling its initView and bindData first
 * and then adding its own click handling and background image.
 */
package com.weltatix.jike.bu.personal.card

import android.view.View
import android.widget.ImageView
import butterknife.BindView
import com.jakewharton.rxbinding3.view.clicks
import com.weltatix.jike.R
import com.weltatix.jike.binder.CardBinder
import com.weltatix.jike.bu.main.ui.topicdetail.SizeTransform
import com.weltatix.jike.core.scaffold.recyclerview.RecyclerHost
import com.weltatix.jike.data.server.meta.personal.StoryProfileCard
import com.weltatix.jike.glide.request.GlideRequestHelper
import com.weltatix.jike.global.Router
import com.weltatix.jike.util.mapNotNull
import com.weltatix.jike.widget.transform.RoundedCornersTransform

class EmptyStoryCardViewHolder(itemView: View, host: RecyclerHost<*>) : StoryCardViewHolder(itemView, host) {

    @BindView(R.id.iv_bg)
    lateinit var ivBackground: ImageView

    override fun initView() {
        super.initView()
        // There is no url filter here: any tap while a card is bound opens story creation and then
        // reports the click.
        itemView.clicks()
                .mapNotNull { card }
                .subscribe {
                    Router.openStoryCreation(itemView.context)
                    CardBinder.onCardClick(it, itemView)
                }
    }

    override fun bindData(oldItem: StoryProfileCard?, newItem: StoryProfileCard, position: Int) {
        super.bindData(oldItem, newItem, position)

        // The avatar is loaded as a bitmap and passed through SizeTransform(150) before
        // RoundedCornersTransform, so the rounding applies to the resized image.
        GlideRequestHelper.with(ivBackground)
                .asBitmap()
                .placeholder(R.drawable.shape_palceholder_100dp)
                .load(newItem.user?.avatarImage?.picUrl)
                .transform(SizeTransform(150), RoundedCornersTransform(context))
                .into(ivBackground)
    }
}
