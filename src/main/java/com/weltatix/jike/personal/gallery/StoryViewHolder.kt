/*
 * Binds a story's small picture into a circular-bordered image with a press animation and routes
 * taps to a listener supplied by the adapter. It also records a view event when the holder becomes
 * visible and a click event on tap; both tag the story id as the content and the ref with type
 * IMAGE/STORY.
 */
package com.weltatix.jike.personal.gallery

import android.view.View
import com.jakewharton.rxbinding3.view.clicks
import animation.DecorationUtils
import animation.ScaleAnimation
import app.util.ViewBinder
import com.ralrero.jike.proto.ContentType
import com.weltatix.jike.R
import com.weltatix.jike.library.data.server.meta.story.Story
import ui.binding.ImageOnlyBinding
import app.ui.holder2.ItemExposureHolder
import app.collections.FeedHost
import app.image2.ImageLoader
import app.rxlifecycle.bindObservableToView
import app.page.TrackBuilder
import transform.DefaultCircleBorderTransformation
import app.delegate.unsafeLazy

class StoryViewHolder(view: View, host: FeedHost<*>) : ItemExposureHolder<Story>(view, host) {

    private val binding: ImageOnlyBinding by unsafeLazy { ViewBinder.bind(ImageOnlyBinding::class.java, itemView) }

    private var clickListener: (Story) -> Unit = {}

    fun setClickListener(listener: (Story) -> Unit) {
        clickListener = listener
    }

    override fun bindItem(bean: Story?, newItem: Story, position: Int) {
        binding.imageView.apply {
            // A story without a small picture URL returns from bindItem at once, so no image is
            // loaded and no click handling is set up for that bind.
            val url = newItem.picture?.preferSmallUrl() ?: return

            ImageLoader.forView(this)
                    .load(url)
                    .placeholder(R.drawable.bg_default)
                    .transform(DefaultCircleBorderTransformation(itemContext))
                    .into(this)

            DecorationUtils.setPressAnimation(this, ScaleAnimation())
            this.clicks().bindObservableToView(this)
                    .subscribe { onItemClick() }
        }
    }

    override fun onVisibilityChanged(visibility: Boolean) {
        super.onVisibilityChanged(visibility)
        // The view event is sent only when the holder becomes visible and an item is bound.
        if (visibility) {
            if (item != null) {
                TrackBuilder.fromView(itemView)
                        .contentInfo {
                            contentId = item?.id()
                            contentType = ContentType.IMAGE
                            refId = item?.id()
                            refType = "STORY"
                        }
                        .viewEvent("feed_content_view")
                        .track()
            }
        }
    }

    private fun onItemClick() {
        // Throws if no item is bound. The listener runs before the click is tracked.
        clickListener(this.item!!)
        TrackBuilder.fromView(itemView)
                .contentInfo {
                    contentId = item?.id()
                    contentType = ContentType.IMAGE
                    refId = item?.id()
                    refType = "STORY"
                }
                .clickEvent("feed_content_click")
                .track()
    }
}
