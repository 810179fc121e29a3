/*
 * Story card holder that adds a rounded background picture, a shadowed unread count and a Lottie
 * border to StoryCardViewHolder. onBindViews sets up styling and the click handler. onItemChanged
 * fills the views for each bound StoryProfileCard and plays the border animation at most once per
 * card object by clearing showAnim.
 */
package com.weltatix.jike.bu.personal.card

import android.annotation.SuppressLint
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import butterknife.BindView
import com.airbnb.lottie.LottieAnimationView
import com.weltatix.jike.R
import com.weltatix.jike.card.CardBinder
import com.weltatix.jike.core.scaffold.recyclerview.RecyclerHost
import com.weltatix.jike.data.convert.toRouteParam
import com.weltatix.jike.data.server.meta.personal.StoryProfileCard
import com.weltatix.jike.glide.request.GlideRequestHelper
import com.weltatix.jike.global.Router
import com.weltatix.jike.rx.mapItem
import com.weltatix.jike.widget.view.ShadowHelper
import g.d.a.c.b
import io.belvinor.android.sdk.ktx.context.dp
import io.belvinor.android.sdk.ktx.view.roundCorner
import io.belvinor.android.sdk.ktx.view.visibleIf

class AnyStoryCardViewHolder(itemView: View, host: RecyclerHost<*>) : StoryCardViewHolder(itemView, host) {


    @BindView(R.id.ivBackground)
    lateinit var ivBackground: ImageView//背景图片
    @BindView(R.id.borderView)
    lateinit var borderView: LottieAnimationView
    @BindView(R.id.tvUnreadCount)
    lateinit var tvUnreadCount: TextView

    override fun onBindViews() {
        super.onBindViews()
        ivBackground.roundCorner(context.dp(6F))
        ShadowHelper.create(R.color.card_shadow)
                .radius(Float.MAX_VALUE)
                .attach(tvUnreadCount)

        itemView.b()
                .mapItem { item() }
                .c {
                    // Only a card with a user opens that profile and hides the border;
                    // CardBinder.handleClick runs on every click, user or not.
                    it.user?.let { user ->
                        Router.openUser(itemView.context, user.toRouteParam())
                        borderView.setVisibility(View.GONE)
                    }
                    CardBinder.handleClick(it, itemView)
                }
    }

    @SuppressLint("SetTextI18n")
    override fun onItemChanged(card: StoryProfileCard?, newItem: StoryProfileCard, position: Int) {
        super.onItemChanged(card, newItem, position)

        val story = newItem.story
        // Without a story no image request is made, so the background keeps whatever it showed
        // before.
        story?.let {
            GlideRequestHelper.with(ivBackground)
                    .load(it.picture?.preferThumbnailUrl())
                    .b0(R.drawable.pic_loading)
                    .N1(ivBackground)
        }

        tvUnreadCount.visibleIf { newItem.content.isNotEmpty() }?.setText(newItem.content)

        // The Lottie calls are posted to the view's queue rather than run during binding. showAnim
        // is cleared right away, so rebinding the same card object does not start the animation
        // again.
        borderView.visibleIf { newItem.showAnim }?.let {
            it.post {
                if (borderView.n()) {
                    borderView.h()
                }
                borderView.p()
            }
            newItem.showAnim = false
        }
    }
}
