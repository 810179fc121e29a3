package com.weltatix.jike.bu.feed.ui.card.post.viewholder

import android.view.View
import android.widget.ImageView
import butterknife.BindView
import com.jakewharton.rxbinding3.view.clicks
import com.weltatix.jike.R
import com.weltatix.jike.common.ui.viewholder.BaseViewHolder
import com.weltatix.jike.core.scaffold.recyclerview.RecyclerHost
import com.weltatix.jike.library.data.server.meta.recommend.FeedEntrances
import com.weltatix.jike.global.Navigator
import com.weltatix.jike.glide.request.GlideRequests
import com.weltatix.jike.widget.image.CornerRadiusTransform
import io.belvinor.android.sdk.ktx.content.dp2px

class FeedEntrancesViewHolder(itemView: View, host: RecyclerHost<*>) : BaseViewHolder<FeedEntrances>(itemView, host) {

    @BindView(R.id.iv_nearby_post)
    lateinit var ivNearbyPost: ImageView

    @BindView(R.id.iv_popular_post)
    lateinit var ivPopularPost: ImageView

    /**
     * Shows the entry at index in imageView, or hides the view when the list has no entry there.
     * With a one-item list, ivNearbyPost shows and ivPopularPost is hidden.
     */
    private fun bindEntrance(items: List<FeedEntrances.FeedEntranceItem>, imageView: ImageView, index: Int) {
        items.getOrNull(index)?.let {
            // Set back to visible because a recycled holder may have hidden this view for a
            // shorter list.
            imageView.visibility = View.VISIBLE
            GlideRequests.with(imageView)
                    .load(it.picUrl)
                    .placeholder(R.color.image_placeholder)
                    .transform(CornerRadiusTransform(context(), context().dp2px(8f)))
                    .into(imageView)
            imageView.clicks()
                    .subscribe { _ ->
                        openEntranceUrl(it)
                    }
        } ?: run { imageView.visibility = View.GONE }
    }

    private fun openEntranceUrl(item: FeedEntrances.FeedEntranceItem) {
        Navigator.openUrl(context(), item.url)
    }

    override fun getItemViewType(position: Int): Int {
        return 0
    }

    override fun bindItem(oldItem: FeedEntrances?, newItem: FeedEntrances, position: Int) {
        val items = newItem.items
        // Slot 0 feeds the nearby image and slot 1 the popular one; entries past index 1 are never
        // shown.
        bindEntrance(items, ivNearbyPost, 0)
        bindEntrance(items, ivPopularPost, 1)
    }
}
