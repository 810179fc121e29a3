/*
 * Binds a town post into a feed card made of a header, a collapsible body and a footer card for
 * the post's referenced broadcast. The header shows the poster's name and icons, the action text,
 * the formatted creation time and the avatar. initialize runs once to attach click listeners and
 * build the floating-button controller, and bindItem refreshes that controller on every bind, so
 * initialize must run before bindItem. The click handlers read the holder's current item when
 * tapped and do nothing if it is still null.
 */
package feed.card.post

import android.graphics.drawable.ColorDrawable
import android.view.View
import avatar.loadAvatar
import app.collapse.FloatingButtonController
import app.collections.FeedHost
import app.core.JikeRouter
import app.delegate.unsafeLazy
import app.image2.ImageLoader
import app.shape.ShapeBackgrounds
import app.theme.dipToPixels
import app.theme.dipToPx
import app.theme.getColor
import app.ui.holder2.ItemExposureHolder
import app.user.UserNameWithIcons
import app.util.ViewBinder
import route.Navigator
import slicetext.TextSlice
import transform.CornerFlags
import transform.RoundedCornersTransformation
import ui.binding.CollapsibleContentBinding
import ui.binding.GradualStoryBinding
import com.weltatix.jike.library.data.server.meta.type.TownBroadcast
import com.weltatix.jike.library.data.server.meta.type.TownPost

class TownPostViewHolder(itemView: View, host: FeedHost<*>) : ItemExposureHolder<TownPost>(itemView, host) {
    /**
     * Bound lazily on first access, so the view lookup is done once per holder and reused on every
     * later bind.
     */
    private val binding by unsafeLazy { ViewBinder.bind(CollapsibleContentBinding::class.java, itemView) }
    /**
     * Assigned only in initialize; if bindItem runs before that, reading it throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var collapseFloatingPresenter: FloatingButtonController


    /**
     * Fills the footer card with the broadcast's content, poster name and action text, then gives
     * the card root a filled, shadowed background. It loads three images: the brand image as is,
     * the picture with its left corners rounded by 4dp, and a plain color drawable with the same
     * rounding.
     */
    private fun bindReferBroadcast(refer: GradualStoryBinding, broadcast: TownBroadcast) {
        refer.textOne.text = broadcast.content
        refer.textThree.text = broadcast.user.screenName()
        refer.textTwo.text = broadcast.actionDescription

        val backgroundBinder = ShapeBackgrounds.fillBuilderWithColor(2131099696)
                .withShadowRadius(4f)
        backgroundBinder.applyTo(refer.root)

        ImageLoader.forContext(itemContext).load(broadcast.brand.preferSmallUrl()).into(refer.imageOne)
        ImageLoader.forContext(itemContext).load(broadcast.picture.preferSmallUrl())
                .transform(RoundedCornersTransformation(itemContext, itemContext.dipToPixels(4).toFloat(), CornerFlags.LEFT))
                .into(refer.imageTwo)
        // rounded background with a 1dp border behind the picture
        ImageLoader.forContext(itemContext).load(ColorDrawable(getColor(itemContext, 2131099697)))
                .transform(RoundedCornersTransformation(itemContext, itemContext.dipToPixels(4).toFloat(), CornerFlags.LEFT, itemContext.dipToPx(1), getColor(itemContext, 2131100369)))
                .into(refer.imageThree)
    }

    override fun bindItem(oldItem: TownPost?, newItem: TownPost, position: Int) {
        binding.header.run {
            // Collects the name-and-icon slices, then a space slice, then the action text, so
            // setSlices draws them in that order as one run of text.
            val list = mutableListOf<TextSlice>()
            UserNameWithIcons(newItem.user).also {
                it.setNameColor(getColor(itemContext, 2131100371))
                // Reads item at click time instead of capturing newItem, so a recycled holder
                // opens the user of the post it holds when tapped.
                it.setOnNameClick { item?.let { post -> JikeRouter.openUserPersonal(itemContext, post.user) } }
            }.buildNameAndIcons(sliceText).also { list.addAll(it) }
            list.add(TextSlice.createSpace())
            list.add(TextSlice(newItem.actionDescription))
            sliceText.setSlices(list)
            title6.text = newItem.createdAt.formatTime()
            newItem.user.loadAvatar(avatar)
        }
        binding.collapseText.bind(itemView, newItem)
        binding.footer.run {
            bindReferBroadcast(this, newItem.broadcast)
        }
        // Runs after collapseText and the footer are bound to the new post, so the controller
        // reads the current content.
        collapseFloatingPresenter.updateVisibility()
    }

    override fun initialize() {
        super.initialize()
        itemView.setOnClickListener { onLinkClick() }
        binding.run {
            footer.root.setOnClickListener { onBroadcastClick() }
            header.avatar.setOnClickListener { onUserClick() }
            collapseText.requestScrollOnExpand()
            collapseText.setLineLimits(16, 8)

            // Created once per holder from emptyText, the collapsible text and the footer root;
            // bindItem only asks it to update.
            collapseFloatingPresenter = FloatingButtonController(emptyText, collapseText, footer.root)
        }
    }

    private fun onLinkClick() {
        // item is null until the first bind; a tap before then returns without navigating.
        val item = item ?: return
        Navigator.openUrl(itemContext, item.link)
    }

    private fun onBroadcastClick() {
        val item = item ?: return
        Navigator.openUrl(itemContext, item.broadcast.link)
    }

    private fun onUserClick() {
        val item = item ?: return
        JikeRouter.openUserPersonal(itemContext, item.user)
    }


}
