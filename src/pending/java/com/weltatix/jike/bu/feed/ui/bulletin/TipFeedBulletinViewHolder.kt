/*
 * Feed card for a Bulletin with a picture, title, content, an optional button and a close icon.
 * onInitEvents wires the click streams once. Each stream reads the holder's current item when the
 * click happens, so it follows whatever onBind last bound. A close click logs with false and calls
 * closeBulletin. A button or card click logs with true, then calls markBulletinHandled and
 * openBulletin.
 */
package com.weltatix.jike.bu.feed.ui.bulletin

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import butterknife.BindView
import com.jakewharton.rxbinding3.view.clicks
import com.weltatix.jike.R
import com.weltatix.jike.bu.feed.ui.base.BaseFeedViewHolder
import com.weltatix.jike.core.scaffold.recyclerview.RecyclerHost
import com.weltatix.jike.library.data.server.meta.type.Bulletin
import com.weltatix.jike.glide.request.GlideRequestsFactory
import com.weltatix.jike.track.ContentUtils
import com.weltatix.jike.util.mapNotNull
import io.belvinor.android.sdk.ktx.view.visibleIf

open class TipFeedBulletinViewHolder(itemView: View, host: RecyclerHost<*>) : BaseFeedViewHolder<Bulletin>(itemView, host) {
    @BindView(R.id.iv_pic)
    lateinit var ivPic: ImageView
    @BindView(R.id.tv_title)
    lateinit var tvTitle: TextView
    @BindView(R.id.tv_content)
    lateinit var tvContent: TextView
    @BindView(R.id.tv_button)
    lateinit var tvButton: TextView
    @BindView(R.id.iv_close)
    lateinit var ivClose: ImageView
    private var currentBulletin: Bulletin? = null

    override fun onInitEvents() {
        super.onInitEvents()
        // mapNotNull drops clicks made while no item is bound. The work runs in doOnNext, so the
        // empty subscribe is what starts the stream.
        ivClose.clicks()
                .mapNotNull { item }
                .doOnNext { onCloseClicked(it) }
                .subscribe()

        // The button and the whole card feed one stream, so a card tap is logged the same way as a
        // button tap.
        tvButton.clicks()
                .mergeWith(itemView.clicks())
                .mapNotNull { item }
                .subscribe { onButtonClicked(it) }
    }

    override fun onBind(oldItem: Bulletin?, newItem: Bulletin, position: Int) {
        super.onBindItem(oldItem, newItem, position)
        // Loads the middle-size picture URL and shows the placeholder colour until it arrives.
        GlideRequestsFactory.with(itemView)
                .load(newItem.picture.preferMiddleUrl())
                .placeholder(R.color.placeholder)
                .into(ivPic)
        tvTitle.text = newItem.title
        tvContent.text = newItem.content

        tvButton.text = newItem.button?.text
        // The text is assigned even when null. The button is hidden when its text is null or
        // empty.
        tvButton.visibleIf { !newItem.button?.text.isNullOrEmpty() }

        if (newItem != currentBulletin) {
            currentBulletin = newItem
        }
    }

    private fun onCloseClicked(item: Bulletin) {
        ContentUtils.logBulletinClick(item, ivClose.context, false)
        closeBulletin(item, true)
    }

    private fun onButtonClicked(item: Bulletin) {
        ContentUtils.logBulletinClick(item, tvButton.context, true)
        markBulletinHandled(this.item)
        openBulletin(this.item)
    }
}
