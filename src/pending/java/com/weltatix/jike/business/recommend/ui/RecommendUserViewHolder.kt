/*
 * Shows a recommended user card, and after a follow it inserts a follow-up recommendation right
 * after that user in the host list. Styling and the ivClose wiring match the topic card, and
 * bindData sets the intro text, a verified badge and one-time tracking. onFollowStateChanged keeps
 * the host list in step with the follow state, and subclasses can override onItemRemoved and
 * trackName.
 */
package com.weltatix.jike.business.recommend.ui

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import butterknife.BindView
import com.weltatix.jike.R
import com.weltatix.jike.b.trackItem
import com.weltatix.jike.business.user.ui.AbsUserViewHolder
import com.weltatix.jike.core.scaffold.recyclerview.RecyclerHost
import com.weltatix.jike.data.server.meta.recommend.item.RecommendUser
import com.weltatix.jike.ktx.common.setDrawables
import com.weltatix.jike.model.api.BulletinApi
import com.weltatix.jike.model.api.UserFollowApi
import com.weltatix.jike.widget.view.ViewStyler
import org.jetbrains.anko.dip

open class RecommendUserViewHolder(itemView: View, host: RecyclerHost<*>) : AbsUserViewHolder<RecommendUser>(itemView, host) {

    @BindView lateinit var ivClose: ImageView
    @BindView lateinit var tvRecommendReason: TextView

    override fun bindViewClicks() {
        super.bindViewClicks()
        ViewStyler.border(R.color.jike_divider_gray)
                .background(R.color.jike_background_white)
                .radius(R.dimen.recommend_topic_item_radius)
                .applyTo(itemView)
        // Only the hasItem check guards these lambdas, and the final block removes the row, sends
        // a dislike through BulletinApi and calls removeSelf.
        com.b.a.b.b.c(ivClose)
                .a { hasItem() }
                .g { currentItem() }.e {
                    adapter().remove(adapterPosition())
                    BulletinApi.dislike(it).m()
                    removeSelf()
                }
    }

    override fun bindData(user: RecommendUser?, item: RecommendUser, i: Int) {
        super.bindData(user, item, i)
        tvRecommendReason.text = item.briefIntro

        // Both branches set the drawables, so a recycled holder does not keep a badge left over
        // from an earlier verified user.
        if (item.isVerified) {
            tvUsername.setDrawables(R.drawable.ic_common_verified, null, context().dip(1f))
        } else {
            tvUsername.setDrawables(null, null, 0)
        }
        item.apply {
            if (!tracked) {
                tracked = true
                trackItem("horizontal_recommendation_received_individual", "type", trackName())
            }
        }
    }

    override fun onFollowStateChanged(z: Boolean, user: RecommendUser) {
        val host = this.host
        if (z) {
            // onItemRemoved gets the user's current index, or -1 when the user is not in the list,
            // and the base version does nothing.
            onItemRemoved(host.dataList().indexOf(user))
            // The request sends the followed username and a comma-joined string built from the
            // usernames in the host list. The returned user is stored on user.recommendUser and
            // inserted right after user, for example at index 4 when user sits at 3.
            UserFollowApi.follow(user.username, kotlin.a.l.i(host.dataList().map { it.username }).joinToString(","))
                    .e { recommendUser ->
                        user.recommendUser = recommendUser
                        host.insert(host.dataList().indexOf(user) + 1, recommendUser)
                    }
        } else {
            // On unfollow, the earlier follow-up user is removed from the list only if it is not
            // itself followed, a missing entry (index -1) is skipped, and then the link is
            // cleared. If the follow-up user is followed, both stay.
            user.recommendUser?.takeUnless { it.following }?.let { recommendUser ->
                val index = host.dataList().indexOf(recommendUser)
                if (index >= 0) {
                    host.remove(host.getItem(index))
                }
                user.recommendUser = null
            }
        }
    }

    open fun onItemRemoved(index: Int) {}

    protected open fun trackName() = "user_recommendation"

    override fun isAvatarRound() = false

}
