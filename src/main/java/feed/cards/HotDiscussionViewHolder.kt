/*
 * Renders a group of hot discussions as rows inside one card. Each row opens its URL and sends a
 * click event when its title is tapped. bindItem rebuilds the rows only when the group changes. It
 * sends one view event per discussion the first time a group object is bound, and the group's
 * tracked flag records that this has happened.
 */
package feed.cards

import com.weltatix.jike.R

import android.view.LayoutInflater
import android.view.View
import app.collections.FeedHost
import app.image2.ImageLoader
import app.page.TrackBuilder
import route.Navigator
import app.ui.holder2.ItemExposureHolder
import com.jakewharton.rxbinding3.view.clicks
import com.weltatix.jike.library.data.server.meta.hot.HotDiscussionGroup
import com.weltatix.jike.library.data.server.meta.hot.HotDiscussionItem
import ui.binding.HotDiscussionGroupBinding
import ui.binding.HotDiscussionItemBinding

class HotDiscussionViewHolder(view: View, host: FeedHost<*>) : ItemExposureHolder<HotDiscussionGroup>(view, host) {
    private val binding = HotDiscussionGroupBinding.bind(view)

    private fun buildItemView(item: HotDiscussionItem): View {
        // attachToRoot is false because bindItem adds the returned row to the container itself.
        val binding = HotDiscussionItemBinding.inflate(LayoutInflater.from(itemView.context), this.binding.layContainer, false)
        binding.tvTitle.text = item.title
        binding.iconRight.setImageResource(R.drawable.ic_hot_grey_24dp)

        item.icon?.also {
            ImageLoader.factory.forView(binding.ivEndIcon).load(it.preferThumbnailUrl()).placeholder(R.color.image_placeholder).into(binding.ivEndIcon)
        }

        binding.tvTitle.clicks()
                .doOnNext {
                    onItemClicked(item)
                }.subscribe()
        return binding.root
    }

    private fun onItemClicked(item: HotDiscussionItem) {
        Navigator.openUrl(itemView.context, item.url)

        TrackBuilder.with(itemContext).clickEvent("hot_spot_click")
                .contentInfo {
                    title = item.title
                }.track()
    }

    override fun bindItem(oldItem: HotDiscussionGroup?, newItem: HotDiscussionGroup, position: Int) {
        // When the group is equal to the previous one, the existing rows and their click
        // subscriptions are kept. Otherwise all the rows are dropped and built again.
        if (oldItem != newItem) {
            binding.layContainer.removeAllViews()
            newItem.discussions.forEach {
                binding.layContainer.addView(buildItemView(it))
            }
        }

        // tracked is stored on the group object, so binding the same object again sends no view
        // events a second time.
        if (newItem.tracked.not()) {
            newItem.tracked = true
            newItem.discussions.forEach {
                TrackBuilder.with(itemContext).viewEvent("hot_spot_view")
                        .contentInfo {
                            title = it.title
                        }
                        .track()
            }
        }
    }
}
