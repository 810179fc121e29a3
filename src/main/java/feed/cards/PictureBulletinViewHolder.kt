/*
 * Shows a bulletin as a banner with an optional picture scaled to its aspect ratio, the title as a
 * footnote, the content as a subtitle, an optional button and a close icon. A tap on close tracks
 * a non-button click and always dismisses the card. Taps on the button or anywhere else on the
 * card share onActionClicked, which tracks a button click, dismisses only when the button allows
 * it and opens the URL.
 */
package feed.cards

import android.view.View
import app.api.RecommendFeedApi
import app.collections.FeedHost
import app.feed.menu.TypedViewHolder
import app.image2.ImageLoader
import app.page.trackBulletinClick
import app.rxlifecycle.flatMapNullable
import app.util.ViewBinder
import com.jakewharton.rxbinding3.view.clicks
import com.weltatix.jike.library.data.server.meta.type.Bulletin
import feed.cards.BulletinActions.dismissIfAllowed
import feed.cards.BulletinActions.openButtonUrl
import ui.binding.PictureBulletinBinding

/**
 * 横幅
 */
class PictureBulletinViewHolder(itemView: View, host: FeedHost<*>) : TypedViewHolder<Bulletin>(itemView, host) {
    private val binding by lazy {
        ViewBinder.bind(PictureBulletinBinding::class.java, itemView)
    }

    /**
     * This has the same effect as calling dismissIfAllowed with force set, written out inline.
     */
    private fun onCloseClicked(bulletin: Bulletin) {
        bulletin.trackBulletinClick(itemContext, false)
        RecommendFeedApi.dismissFeedItem(bulletin).subscribe({}, {})
        host.removePosition(currentPosition())
    }

    @Suppress("UNUSED_PARAMETER")
    private fun onActionClicked(any: Any) {
        item!!.trackBulletinClick(itemContext, true)

        dismissIfAllowed(item!!)
        openButtonUrl(item!!)
    }

    override fun bindItem(oldItem: Bulletin?, newItem: Bulletin, position: Int) {
        super.bindItem(oldItem, newItem, position)
        newItem.picture?.also { picture ->
            binding.ivPicture.visibility = View.VISIBLE
            // The ratio is height over width, so a picture 1200 wide and 600 high gives 0.5.
            binding.ivPicture.setRatio(picture.height * 1f / picture.width)
            // The view may be reused, so requestLayout makes the new ratio take effect.
            binding.ivPicture.requestLayout()
            ImageLoader.factory.forView(binding.ivPicture)
                    .load(picture.picUrl)
                    .into(binding.ivPicture)
        } ?: run {
            binding.ivPicture.visibility = View.GONE
        }

        binding.footnote.text = newItem.title
        binding.subtitle.text = newItem.content
        // Unlike on the card bulletin, the button is shown whenever a button exists, even when its
        // text is empty.
        newItem.button?.also {
            binding.tvButton.visibility = View.VISIBLE
            binding.tvButton.text = it.text
        } ?: run {
            binding.tvButton.visibility = View.GONE
        }
        binding.ivClose.visibility = View.VISIBLE
    }


    /**
     * flatMapNullable drops clicks that arrive before an item is bound.
     */
    override fun initialize() {
        super.initialize()
        binding.ivClose.clicks()
                .flatMapNullable { item }
                .doOnNext {
                    onCloseClicked(it)
                }
                .subscribe()

        binding.tvButton.clicks()
                .flatMapNullable { item }
                .doOnNext(this::onActionClicked)
                .subscribe()

        itemView.clicks()
                .flatMapNullable { item }
                .doOnNext(this::onActionClicked)
                .subscribe()
    }
}
