/*
 * Adapter for feed sections that maps each server item type to a view holder and lets callers
 * scroll to, highlight or find the end of a section in its data. The init block registers one
 * delegate per type and, for Banner, Bulletin, HorizontalRecommend and OriginalPost, two delegates
 * picked per item by a resolver. Style options from the constructor reach only the repost holders
 * and the first original-post holder. Scrolling and highlighting act on the attached RecyclerView
 * and do nothing without one.
 */
package app.feed.ui

import com.weltatix.jike.R

import android.view.View
import app.banner.BannerCardHolder
import app.banner.BannerImageHolder
import app.collections.FeedHost
import app.core.UgcStyleType
import app.feed2.PresentingItem
import app.personalupdate.EndowPersonalUpdateHolder
import app.personalupdate.FollowPersonalUpdateHolder
import app.personalupdate.PersonalUpdateItemFactory
import app.personalupdate.RespectPersonalUpdateHolder
import app.personalupdate.SubscribeTopicViewHolder
import app.recommend.ui.RecommendDelegateAdapter
import app.theme.dipFloatToPx
import app.theme.getColor
import app.theme.getDimen
import com.weltatix.jike.bu.feed.ui.horizontal.BannerHorizontalViewHolder
import com.weltatix.jike.library.data.client.TrackableItem
import com.weltatix.jike.library.data.server.meta.recommend.HorizontalRecommend
import com.weltatix.jike.library.data.server.meta.section.SectionFooter
import com.weltatix.jike.library.data.server.meta.type.Bulletin
import com.weltatix.jike.library.data.server.meta.type.TownPost
import com.weltatix.jike.library.data.server.meta.type.banner.Banner
import com.weltatix.jike.library.data.server.meta.type.banner.BannerRecommend
import com.weltatix.jike.library.data.server.meta.type.message.OriginalPost
import com.weltatix.jike.library.data.server.meta.type.message.Repost
import com.weltatix.jike.library.data.server.meta.type.message.UgcMessage
import com.weltatix.jike.library.data.server.meta.type.personalupdate.PersonalUpdate
import com.weltatix.jike.library.data.server.meta.type.personalupdate.RespectPersonalUpdate
import com.weltatix.jike.library.data.server.meta.type.personalupdate.SubscribeTopicPersonalUpdate
import com.weltatix.jike.library.data.server.meta.type.personalupdate.UserEndowPersonalUpdate
import com.weltatix.jike.library.data.server.meta.type.personalupdate.UserFollowPersonalUpdate
import feed.card.post.GucPostViewHolder
import feed.card.post.RepostViewHolder
import feed.card.post.TownPostViewHolder
import feed.cards.CardBulletinViewHolder
import feed.cards.CompactBulletinViewHolder
import feed.horizontal.HorizontalRecommendHolder
import feed.horizontal.HorizontalSubtitleRecommendHolder
import feed2.SectionAdapter
import ui.gesture.Dismissible

open class FeedAdapter(private val originalPostStyle: UgcStyleType = UgcStyleType.default,
                  private val repostStyle: UgcStyleType = UgcStyleType.default) : SectionAdapter(), Dismissible {

    /**
     * Stops at the first UgcMessage or PersonalUpdate found, so empty data gives false.
     */
    fun hasUgcOrPersonalUpdate(): Boolean {
        data.forEach {
            if (it is UgcMessage || it is PersonalUpdate) {
                return true
            }
        }
        return false
    }

    /**
     * Scrolls the list to the row of the data index, animated when smooth. Does nothing while the
     * adapter is not attached.
     */
    fun scrollToItem(dataIndex: Int, smooth: Boolean) {
        val list = recyclerView ?: return
        // Data indexes and adapter positions can differ, so the index is converted before the list
        // is scrolled.
        val position = dataIndexToPosition(dataIndex)
        if (smooth) {
            list.smoothScrollToPosition(position)
        } else {
            list.scrollToPosition(position)
        }
    }

    /**
     * Data index of the first SectionFooter at or after startIndex, which ends that section; the
     * last index when none follows. Example: [header, a, b, footer, c] from 0 gives 3.
     */
    fun sectionEndIndex(startIndex: Int): Int {
        for (index in startIndex until dataSize) {
            if (getItem(index) is SectionFooter) {
                return index
            }
        }
        // With no data this returns -1, and a startIndex at or past dataSize also ends up here.
        return dataSize - 1
    }

    /**
     * Shows the row of the data index in the highlight colour for 2000 ms, then restores its own
     * background. A row that is not laid out is left as it is.
     */
    fun highlight(dataIndex: Int) {
        val list = recyclerView ?: return
        // Posting defers the lookup until the list has handled pending work, so a row just
        // scrolled to can already have a holder.
        list.post {
            val view = list.findViewHolderForAdapterPosition(dataIndexToPosition(dataIndex))?.itemView ?: return@post
            // The original background is kept before it is overwritten so the delayed action can
            // put it back, drawables included, not just a colour.
            val background = view.background
            view.setBackgroundColor(getColor(view.context, R.color.bg_highlight))
            view.postDelayed({ view.background = background }, 2000)
        }
    }

    init {
        // The repost style from the constructor is captured by the factory, so every repost holder
        // this adapter builds shares it.
        registerType(Repost::class.java, RecommendDelegateAdapter(R.layout.footer_load_more_repost,
                { v, host -> RepostViewHolder(v, host, repostStyle) }))

        // Each personal update subtype gets its own holder through the same factory type, keyed by
        // its exact class.
        registerType(SubscribeTopicPersonalUpdate::class.java, PersonalUpdateItemFactory(::SubscribeTopicViewHolder))
        registerType(UserFollowPersonalUpdate::class.java, PersonalUpdateItemFactory(::FollowPersonalUpdateHolder))
        registerType(RespectPersonalUpdate::class.java, PersonalUpdateItemFactory(::RespectPersonalUpdateHolder))
        registerType(UserEndowPersonalUpdate::class.java, PersonalUpdateItemFactory(::EndowPersonalUpdateHolder))

        registerType(TownPost::class.java, RecommendDelegateAdapter(R.layout.footer_load_more_city_message,
                { v, host -> TownPostViewHolder(v, host) }))
        // The paired registrations below rely on order: the first registered delegate of a type is
        // index 0 for its resolver and the second is index 1.
        registerBulletinTypes()
        registerHorizontalRecommendTypes()
        registerBannerTypes()
        registerOriginalPostTypes()
    }

    // Each resolver returns the index of the registration to use for the item (0 or 1).
    private fun registerBannerTypes() {
        // Both resolvers of this pair compute the same choice: a following-feed sub banner gives 1
        // and uses the card holder, any other banner gives 0 and uses the image holder.
        registerTypeWithResolver(Banner::class.java, RecommendDelegateAdapter(R.layout.item_banner_image, ::BannerImageHolder), {
            _, model -> if (isFollowingFeedSubBanner(model)) 1 else 0
        })
        registerTypeWithResolver(Banner::class.java, RecommendDelegateAdapter(R.layout.item_banner_card, ::BannerCardHolder), {
            _, model -> if (isFollowingFeedSubBanner(model)) 1 else 0
        })
        registerType(BannerRecommend::class.java, RecommendDelegateAdapter(R.layout.item_banner_horizontal, ::BannerHorizontalViewHolder))
    }

    /**
     * A null or non-Banner model casts to null, which never equals the string, so it counts as
     * false.
     */
    private fun isFollowingFeedSubBanner(model: TrackableItem?) =
            (model as? Banner)?.presentingType() == "FOLLOWING_FEED_SUB_BANNER"

    private fun registerBulletinTypes() {
        // Only a bulletin presented as TIP_FEED_BULLETIN gives 0 and uses this card holder; any
        // other type, including a non-PresentingItem, gives 1 and the compact holder below.
        registerTypeWithResolver(Bulletin::class.java, RecommendDelegateAdapter(R.layout.item_feed_bulletin, { view, host ->
            BulletinViewHolder(view, host)
        }), { _, model ->
            if ((model as? PresentingItem)?.presentingType() != "TIP_FEED_BULLETIN") 1 else 0
        })

        registerTypeWithResolver(Bulletin::class.java, RecommendDelegateAdapter(R.layout.item_feed_compact_bulletin, ::CompactBulletinViewHolder), { _, model ->
            if ((model as? PresentingItem)?.presentingType() != "TIP_FEED_BULLETIN") 1 else 0
        })
    }

    private fun registerHorizontalRecommendTypes() {
        // The elvis makes a null or non-HorizontalRecommend model count as not big, so it gets 0
        // and this holder; a big one gets 1 and the subtitle holder.
        registerTypeWithResolver(HorizontalRecommend::class.java, RecommendDelegateAdapter(R.layout.item_horizontal_recommend, { v, host ->
            HorizontalRecommendViewHolder(v, host)
        }), { _, model ->
            if ((model as? HorizontalRecommend)?.isBig ?: false) 1 else 0
        })
        registerTypeWithResolver(HorizontalRecommend::class.java, RecommendDelegateAdapter(R.layout.item_horizontal_subtitle_recommend, ::HorizontalSubtitleRecommendHolder), { _, item ->
            if ((item as? HorizontalRecommend)?.isBig ?: false) 1 else 0
        })
    }

    private fun registerOriginalPostTypes() {
        // Posts not presented as DISPLAY_FOLLOWING_ICON resolve to 0 and use the style passed to
        // the constructor.
        registerTypeWithResolver(OriginalPost::class.java, RecommendDelegateAdapter(R.layout.footer_load_more_post,
                { v, host -> GucPostViewHolder(v, host, originalPostStyle) }), { _, model ->
            if ((model as? PresentingItem)?.presentingType() == "DISPLAY_FOLLOWING_ICON") 1 else 0
        })
        // DISPLAY_FOLLOWING_ICON posts resolve to 1 and ignore the constructor style, using the
        // default style with topic tag and collapse turned on.
        registerTypeWithResolver(OriginalPost::class.java, RecommendDelegateAdapter(R.layout.footer_load_more_post,
                { v, host -> GucPostViewHolder(v, host, UgcStyleType.default.copy(showTopicTag = true, enableCollapse = true)) }), { _, model ->
            if ((model as? PresentingItem)?.presentingType() == "DISPLAY_FOLLOWING_ICON") 1 else 0
        })
    }

    override fun getItemMargin() = 0

    override fun canDismiss() = false

    class HorizontalRecommendViewHolder(private val v: View, host: FeedHost<*>) : HorizontalRecommendHolder(v, host) {
        /**
         * The margin is read from the card width dimension on every call, in pixels for the
         * holder's context.
         */
        override fun marginFor(dataIndex: Int) = getDimen(v.context, R.dimen.horizontal_recommend_card_width)
    }

    class BulletinViewHolder(itemView: View, host: FeedHost<*>) : CardBulletinViewHolder(itemView, host) {
        /**
         * Converts 8 dp to pixels and truncates, so for example 8 dp at density 2.75 gives 22.0
         * and then 22.
         */
        override fun marginFor(dataIndex: Int) = itemView.context.dipFloatToPx(8f).toInt()
        /**
         * Not an override, so it takes effect only where callers use this holder type directly.
         */
        fun drawsDividerLine() = false
    }
}
