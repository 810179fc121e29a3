/*
 * Shows a bulletin as a compact banner with the picture at its declared size, the content as a
 * subtitle and a theme-colored button when the button has text. Only the button reacts to taps.
 * Each tap tracks a button click, may dismiss the bulletin and opens its URL.
 */
package feed.cards

import com.weltatix.jike.R

import android.view.View
import app.collections.FeedHost
import app.feed.menu.TypedViewHolder
import app.image2.ImageLoader
import app.page.trackBulletinClick
import app.rxlifecycle.flatMapNullable
import app.shape.ShapeBackgrounds
import app.util.ViewBinder
import com.jakewharton.rxbinding3.view.clicks
import com.weltatix.jike.library.data.server.meta.type.Bulletin
import feed.cards.BulletinActions.dismissIfAllowed
import feed.cards.BulletinActions.openButtonUrl
import ui.binding.CompactBulletinBinding

/**
 * 紧凑型 banner
 */
class CompactBulletinViewHolder(view: View, host: FeedHost<*>) : TypedViewHolder<Bulletin>(view, host) {
    private val binding by lazy {
        ViewBinder.bind(CompactBulletinBinding::class.java, itemView)
    }

    override fun bindItem(oldItem: Bulletin?, newItem: Bulletin, position: Int) {
        super.bindItem(oldItem, newItem, position)
        // The load is sized to the picture's declared width and height rather than to the size of
        // the view.
        binding.ivPic.also { ivPic ->
            ImageLoader.factory.forView(ivPic)
                    .load(newItem.picture.preferMiddleUrl())
                    .override(newItem.picture.width, newItem.picture.height)
                    .placeholder(R.color.image_placeholder)
                    .into(ivPic)
        }

        binding.subtitle.text = newItem.content
        // The button is shown only when it has non-empty text, and only then is its text written.
        binding.tvButton.visibility =
                if (newItem.button?.text?.isNotEmpty() == true) View.VISIBLE else View.GONE
        binding.tvButton
                .takeIf { newItem.button?.text?.isNotEmpty() == true }
                ?.also { tvButton ->
                    tvButton.text = newItem.button.text
                }
    }

    override fun initialize() {
        super.initialize()
        // The button fill does not depend on the bulletin, so it is applied here once and not on
        // every bind.
        binding.tvButton.also {
            ShapeBackgrounds.fillBuilderWithColor(R.color.theme).applyTo(it)
        }
        // Only the button is clickable on this card, and flatMapNullable drops taps that come
        // before an item is bound.
        binding.tvButton.clicks()
                .flatMapNullable { item }
                .subscribe(this::onImageClicked)
    }

    /**
     * Tracks a button-type click, then dismisses only when the button allows it, then opens the
     * URL.
     */
    private fun onImageClicked(bulletin: Bulletin) {
        val context = itemView.context
        bulletin.trackBulletinClick(context, true)
        dismissIfAllowed(bulletin)
        openButtonUrl(bulletin)
    }
}
