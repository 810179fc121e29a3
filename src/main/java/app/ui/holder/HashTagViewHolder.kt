/*
 * Shows a hashtag as a recommendation card with a rounded picture and three text lines, and logs a
 * view on every bind. Tapping opens the hashtag and logs a click. The click stream is wired once
 * in onCreated and reads the bound item at tap time, so it serves every later bind without
 * resubscribing.
 */
package app.ui.holder

import android.view.View
import app.core.JikeRouter
import app.collections.FeedHost
import app.feed.menu.TypedViewHolder
import app.image2.ImageLoader
import app.page.trackRecommendItemClick
import app.page.trackRecommendItemView
import app.rxlifecycle.flatMapNullable
import app.theme.dipToPx
import app.util.ViewBinder
import com.weltatix.jike.library.data.server.meta.hashtag.HashTag
import com.jakewharton.rxbinding3.view.clicks
import transform.RoundedCornersTransformation
import ui.binding.GradualHeaderBinding

class HashTagViewHolder(itemView: View, host: FeedHost<*>) : TypedViewHolder<HashTag>(itemView, host) {
    private val binding by lazy { ViewBinder.bind(GradualHeaderBinding::class.java, itemView) }
    override fun onCreated() {
        super.onCreated()
        val ctx = itemView
        ctx.clicks()
                .flatMapNullable { item }
                .subscribe { openHashTag(ctx, it) }
    }

    override fun bindItem(data: HashTag?, newItem: HashTag, position: Int) {
        super.bindItem(data, newItem, position)
        binding.apply {
            // The corner radius is 2 dp, converted to pixels for the current display.
            ImageLoader.forView(imageView).load(newItem.squarePictureUrl)
                    .transform(RoundedCornersTransformation(root.context, root.context.dipToPx(2).toFloat()))
                    .into(imageView)
            timeText.text = newItem.rawContent
            titleText.text = newItem.description
            subtitleText.text = newItem.statsText
        }

        newItem.trackRecommendItemView()
    }

    private fun openHashTag(v: View, hashTag: HashTag) {
        // Navigation uses both the hashtag id and its related topic id, and tracking runs only
        // after navigation is started.
        JikeRouter.openHashTag(v.context, hashTag.id, hashTag.relatedTopicId)
        hashTag.trackRecommendItemClick()
    }
}
