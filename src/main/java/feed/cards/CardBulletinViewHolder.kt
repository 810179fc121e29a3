/*
 * Binds a bulletin to a card with a picture, title, content, an optional button and a close icon,
 * and turns taps on the card into tracked actions. initialize wires the click streams, and each
 * stream reads the holder's current item at the moment of the click. A tap on close always removes
 * the card. A tap on the button or the card opens the button URL, and it removes the card only
 * when the button allows it.
 */
package feed.cards

import com.weltatix.jike.R

import android.view.View
import android.widget.ImageView
import android.widget.TextView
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
import ui.binding.CardBulletinBinding
import view.visibleOrGone

/**
 * 横幅样式
 */
open class CardBulletinViewHolder(itemView: View, host: FeedHost<*>) : TypedViewHolder<Bulletin>(itemView, host) {
    private var bulletin: Bulletin? = null

    /**
     * The binding is made lazily, so the view lookups behind the getters below run only when one
     * of them is first used.
     */
    private val binding by lazy {
        ViewBinder.bind(CardBulletinBinding::class.java, itemView)
    }

    private val closeView: ImageView
        get() = binding.ivClose

    private val pictureView: ImageView
        get() = binding.ivPic

    private val buttonView: TextView
        get() = binding.tvButton

    private val contentView: TextView
        get() = binding.tvContent

    private val titleView: TextView
        get() = binding.tvTitle

    private fun onCloseClicked(bulletin: Bulletin) {
        val context = closeView.context
        bulletin.trackBulletinClick(context, false)
        // The tap is tracked as a non-button click, and force makes the card leave the feed
        // whatever the button's dismiss rule says.
        dismissIfAllowed(bulletin, true)
    }

    private fun onButtonClicked(bulletin: Bulletin) {
        val context = buttonView.context
        bulletin.trackBulletinClick(context, true)
        // When there is no button, dismissOnClick yields null and the URL is null, so only the
        // tracking runs.
        dismissIfAllowed(bulletin)
        openButtonUrl(bulletin)
    }

    override fun bindItem(oldItem: Bulletin?, newItem: Bulletin, position: Int) {
        // 显示图
        super.bindItem(oldItem, newItem, position)
        ImageLoader.factory.forView(itemView)
                .load(newItem.picture.preferMiddleUrl())
                .placeholder(R.color.image_placeholder)
                .into(pictureView)
        titleView.text = newItem.title
        contentView.text = newItem.content

        buttonView.text = newItem.button?.text
        buttonView.visibleOrGone { newItem.button?.text.isNullOrEmpty().not() }
        if (newItem != bulletin) {
            bulletin = newItem
        }
    }

    override fun initialize() {
        super.initialize()
        // Clicks that come before an item is bound are dropped, the same way as in the stream
        // below.
        closeView.clicks()
                .flatMapNullable { item }
                .doOnNext(this::onCloseClicked)
                .subscribe()
        // The button and the whole card feed one stream, so both run the same handler. flatMapNullable
        // drops clicks before an item is bound.
        buttonView.clicks().mergeWith(itemView.clicks())
                .flatMapNullable { item }
                .subscribe(this::onButtonClicked)
    }

}
