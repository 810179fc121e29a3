/*
 * Binds a pinned banner for a topic page: an optional tag badge and a title, with a tap opening
 * the banner's link. Binding and clicking each send a tracking event carrying the same title, URL
 * and presentingType, under a view event name and a click event name. The badge background is
 * built once in onCreated, while the texts and the view event are refreshed on every bind.
 */
package app.ui.holder

import android.view.View
import app.collections.FeedHost
import com.weltatix.jike.R
import app.page.TrackBuilder
import app.rxlifecycle.flatMapNullable
import app.shape.ShapeBackgrounds
import app.theme.dipFloatToPx
import app.ui.holder2.ItemExposureHolder
import app.util.ViewBinder
import view.takeIfVisible
import com.weltatix.jike.library.data.server.meta.topic.PinnedArea
import com.jakewharton.rxbinding3.view.clicks
import route.Navigator
import ui.binding.GradualTextBinding

class PinnedAreaViewHolder(itemView: View, host: FeedHost<*>) : ItemExposureHolder<PinnedArea>(itemView, host) {
    private val binding by lazy { ViewBinder.bind(GradualTextBinding::class.java, itemView) }

    override fun marginFor(dataIndex: Int): Int {
        // 0.5 dp truncated to an Int: this is 1.5 px, becoming 1, at density 3, but 0.5 px,
        // becoming 0, at density 1.
        return itemContext.dipFloatToPx(0.5f).toInt()
    }

    override fun onCreated() {
        super.onCreated()
        ShapeBackgrounds.fillBuilderWithColor(R.color.primary)
                .withShadowRadius(4f)
                .applyTo(binding.textOne)

        itemView.clicks()
                .flatMapNullable { item }
                .subscribe { onPinnedAreaClick(it) }
    }

    private fun onPinnedAreaClick(item: PinnedArea) {
        Navigator.openUrl(itemContext, item.linkUrl)
        // The link is opened before the click event is built and sent.
        TrackBuilder.fromPageTrackable(item).clickEvent("topic_top_banner_click")
                .contentInfo {
                    title = item.title
                    url = item.linkUrl
                    presentingType = item.presentingType()
                }.track()
    }

    override fun bindItem(data: PinnedArea?, newItem: PinnedArea, position: Int) {
        binding.apply {
            // The safe call skips setting the text whenever takeIfVisible yields null, which the
            // predicate ties to an empty tag.
            textOne.takeIfVisible { newItem.tag.isNotEmpty() }?.text = newItem.tag
            textTwo.text = newItem.title
        }
        // This fires on every bind, so rebinding the same banner logs another view.
        TrackBuilder.fromPageTrackable(newItem).viewEvent("topic_top_banner_view")
                .contentInfo {
                    title = newItem.title
                    url = newItem.linkUrl
                    presentingType = newItem.presentingType()
                }.track()
    }
}
