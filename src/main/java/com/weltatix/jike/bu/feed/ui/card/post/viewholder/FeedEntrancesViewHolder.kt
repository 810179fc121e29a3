/*
 * Binds a FeedEntrances item to two image entrances. The first and second entries of its list fill
 * the nearby and popular image views. Each image is loaded with 8dp rounded corners, and clicking
 * it opens that entry's url. If an entry is missing, its view is hidden. ButterKnife binds the
 * views in init, before any bindItem call.
 */
package com.weltatix.jike.bu.feed.ui.card.post.viewholder

import android.view.View
import android.widget.ImageView
import butterknife.BindView
import butterknife.ButterKnife
import com.jakewharton.rxbinding3.view.clicks
import com.weltatix.jike.R
import app.collections.FeedHost
import app.ui.holder2.ItemExposureHolder
import com.weltatix.jike.library.data.server.meta.recommend.FeedEntrances
import app.image2.ImageLoader
import app.theme.dipFloatToPx
import route.Navigator
import transform.RoundedCornersTransformation

class FeedEntrancesViewHolder(itemView: View, host: FeedHost<*>) : ItemExposureHolder<FeedEntrances>(itemView, host) {

    @BindView(R.id.iv_nearby_post)
    lateinit var ivNearbyPost: ImageView

    @BindView(R.id.iv_popular_post)
    lateinit var ivPopularPost: ImageView

    init {
        ButterKnife.bind(this, itemView)
    }

    private fun bindEntrance(items: List<FeedEntrances.FeedEntranceItem>, imageView: ImageView, index: Int) {
        // getOrNull hides the view instead of throwing when the list is short; with one entry,
        // nearby shows and popular is hidden.
        items.getOrNull(index)?.let {
            imageView.visibility = View.VISIBLE
            ImageLoader.forView(imageView)
                    .load(it.picUrl)
                    .placeholder(R.color.image_placeholder)
                    .transform(RoundedCornersTransformation(itemContext, dipFloatToPx(itemContext, 8f)))
                    .into(imageView)
            imageView.clicks()
                    .subscribe { _ ->
                        openEntranceUrl(it)
                    }
        } ?: run { imageView.visibility = View.GONE }
    }

    private fun openEntranceUrl(item: FeedEntrances.FeedEntranceItem) {
        Navigator.openUrl(itemContext, item.url)
    }

    fun getItemViewType(position: Int): Int {
        return 0
    }

    override fun bindItem(oldItem: FeedEntrances?, newItem: FeedEntrances, position: Int) {
        val items = newItem.items
        // Index 0 feeds the nearby view and index 1 the popular view; any further entries are
        // ignored.
        bindEntrance(items, ivNearbyPost, 0)
        bindEntrance(items, ivPopularPost, 1)
    }
}
