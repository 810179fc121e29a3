/*
 * Big-card variant of the feed list. It centres cards with CenterSnapHelper and shows the item's
 * subtitle. It maps user and user-card items to big user card holders whose item-view callback
 * passes the view it is given to scrollToNextItem.
 */
package com.weltatix.jike.bu.feed.ui.horizontal.feed

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.SnapHelper
import butterknife.BindView
import com.weltatix.jike.R
import com.weltatix.jike.app.ui.holder.BaseViewHolder
import com.weltatix.jike.bu.feed.ui.horizontal.item.BigUserCardRecommendViewHolder
import com.weltatix.jike.bu.feed.ui.horizontal.item.FunctionalCardViewHolder
import com.weltatix.jike.core.scaffold.recyclerview.RecyclerHost
import com.weltatix.jike.library.data.server.meta.FunctionalCard
import com.weltatix.jike.library.data.server.meta.recommend.HorizontalRecommend
import com.weltatix.jike.library.data.server.meta.recommend.item.RecommendUserCard
import com.weltatix.jike.library.data.server.meta.type.TypeNeo
import com.weltatix.jike.library.data.server.meta.user.User
import com.weltatix.jike.view.widget.snap.CenterSnapHelper
import io.belvinor.android.sdk.ktx.res.dp
import io.belvinor.android.sdk.ktx.res.dimen

/**
 * big card recommend recyclerView holder, the user card callback scrolls along the x-axis to the item after the anchor view
 */
class BigFeedHorizontalViewHolder(v: View, host: RecyclerHost<*>) : FeedHorizontalViewHolder(v, host) {

    @BindView(R.id.tvSubtitle)
    lateinit var tvSubtitle: TextView

    override fun createSnapHelper(): SnapHelper = CenterSnapHelper()

    override fun bindData(r: HorizontalRecommend?, item: HorizontalRecommend, pos: Int) {
        super.bindData(r, item, pos)
        tvSubtitle.text = item.subtitle
    }

    /**
     * Returns the layout and holder factory for an inner item class. RecommendUserCard and User
     * share one layout, FunctionalCard gets its own, and any other class yields null.
     */
    override fun viewBinder(clazz: Class<out TypeNeo>): Pair<Int, ((View, RecyclerHost<*>) -> BaseViewHolder<*>?)?>? {
        return when (clazz) {
            (RecommendUserCard::class.java), (User::class.java) -> R.layout.item_feed_big_user_card_recommend to { v, h ->
                BigUserCardRecommendViewHolder(v, h).apply { setItemViewCallback { this@BigFeedHorizontalViewHolder.scrollToNextItem(it) } }
            }

            FunctionalCard::class.java -> R.layout.item_functional_card to { v, h ->
                FunctionalCardViewHolder(v, h)
            }

            else -> null
        }
    }

    /**
     * Runs after the base onInit, so this padding replaces the base one: 15dp left, 7.5dp right,
     * and card_margin_horizontal top and bottom.
     */
    override fun onInit() {
        super.onInit()
        recyclerView.context.run {
            recyclerView.setPadding(dp(15f), dimen(R.dimen.card_margin_horizontal), dp(7.5f), dimen(R.dimen.card_margin_horizontal))
        }
    }
}
