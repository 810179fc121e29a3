/*
 * Renders an OriginalPost as a feed row with a rounded topic thumbnail, the topic text and the
 * author's screen name, while the author's name, text and first image are hidden. initialize
 * creates the content presenter that bindItem uses, so it must run before any bindItem call.
 */
package ui

import android.view.View
import app.collapse.OriginalPostContentPresenter
import app.collections.FeedHost
import app.core.UgcStyleType
import app.delegate.unsafeLazy
import app.feed.menu.MessageMenu
import app.image2.ImageLoader
import app.theme.dipToPixels
import app.ui.holder2.ItemExposureHolder
import app.util.ViewBinder
import ui.binding.SliceTextBinding3
import com.weltatix.jike.library.data.server.meta.type.message.OriginalPost
import slicetext.TextSlice
import transform.RoundedCornersTransformation

class OriginalPostViewHolder(itemView: View, host: FeedHost<*>) :
        ItemExposureHolder<OriginalPost>(itemView, host) {
    /**
     * Bound from itemView on first access rather than at construction.
     */
    private val binding by unsafeLazy { ViewBinder.bind(SliceTextBinding3::class.java, itemView) }
    private val styleType = UgcStyleType.default
    private lateinit var contentPresenter: OriginalPostContentPresenter
    private fun onContentClick(view: View) {
        MessageMenu.showSimpleMenu(this, view)
    }

    override fun initialize() {
        super.initialize()
        contentPresenter = OriginalPostContentPresenter(this, binding.authorBinding, styleType)
    }

    /**
     * Only newItem is read: the presenter binds the post first, then the row's own views are
     * filled.
     */
    override fun bindItem(post: OriginalPost?, newItem: OriginalPost, i: Int) {
        contentPresenter.bindPost(newItem)

        binding.apply {
            // Loads the topic thumbnail into badge with 4 dp rounded corners, converted to pixels
            // for the item's context.
            ImageLoader.forView(badge)
                    .load(newItem.topic.preferThumbnailUrl())
                    .transform(RoundedCornersTransformation(itemContext, dipToPixels(itemContext, 4).toFloat()))
                    .into(badge)
            nameText.setText(newItem.topic.content)
            contentText.setText(newItem.user.screenName())
            contentText.setSlices(listOf(TextSlice(newItem.user.screenName())))
            avatar.setOnClickListener(::onContentClick)
            // Set after bindPost, so these views stay gone whatever the presenter did to them.
            authorBinding.nameText.visibility = View.GONE
            authorBinding.contentText.visibility = View.GONE
            authorBinding.firstImage.visibility = View.GONE
        }
    }
}
