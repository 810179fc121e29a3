/*
 * Shows a bulletin tip card with a picture, title, text and an optional button, and reports clicks
 * and impressions to Analytics. The listeners are set up once in initListeners and read the
 * currently bound item, so the hasItem filter drops clicks made before any item is bound. Closing
 * the card, or pressing a button marked dismissOnClick, removes the bulletin on the server and
 * drops it from the adapter at this holder's position. Impressions are tracked in bindItem and
 * checked against the last bound bulletin so repeats are skipped.
 */
package com.weltatix.jike.business.feed.ui.neo

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import butterknife.BindView
import com.jakewharton.rxbinding2.view.RxView
import com.weltatix.jike.R
import com.weltatix.jike.business.feed.ui.card.TypeViewHolder
import com.weltatix.jike.core.scaffold.recyclerview.ViewHolderHost
import com.weltatix.jike.library.data.server.meta.type.Bulletin
import com.weltatix.jike.glide.request.GlideRequests
import com.weltatix.jike.global.Navigator
import com.weltatix.jike.ktx.common.visibleIf
import com.weltatix.jike.model.api.Analytics
import com.weltatix.jike.model.api.BulletinApi

class TipCardViewHolder(itemView: View, host: ViewHolderHost<*>) : TypeViewHolder<Bulletin>(itemView, host) {

    @BindView
    lateinit var ivPic: ImageView
    @BindView
    lateinit var tvTitle: TextView
    @BindView
    lateinit var tvContent: TextView
    @BindView
    lateinit var ivClose: ImageView
    @BindView
    lateinit var tvButton: TextView

    override fun initListeners() {
        super.initListeners()
        // The server removal is subscribed without waiting for a result, and the row is removed
        // locally at once.
        val dismissBulletin: (Bulletin) -> Unit = { bulletin ->
            BulletinApi.remove(bulletin.id, bulletin.type).subscribe()
            adapter().removeAt(itemPosition())
        }
        RxView.clicks(ivClose)
                .filter { hasItem() }
                .doOnNext {
                    logBulletinEvent(false, item)
                    dismissBulletin(item)
                }
                .subscribe()

        RxView.clicks(tvButton)
                .filter { hasItem() }
                .doOnNext {
                    // Logs the click before dismissing and navigating. A null link becomes an
                    // empty string for Navigator.open.
                    logBulletinEvent(true, item)
                    if (item.button.dismissOnClick()) {
                        dismissBulletin(item)
                    }
                    Navigator.open(tvButton.context, item.button.linkUrl
                            ?: "")
                }
                .subscribe()
        // A click anywhere on the card acts like the button
        RxView.clicks(itemView)
                .doOnNext { tvButton.performClick() }
                .subscribe()
    }

    private fun logBulletinEvent(isButton: Boolean, bulletin: Bulletin) {
        // The event type is "enter" for the button and "close" for the close icon. The title, link
        // and content are sent as key-value pairs in one array.
        Analytics.trackAction(bulletin, "tip_card", arrayOf("type", if (isButton) "enter" else "close", "title", bulletin.title, "url", bulletin.button.linkUrl, "text", bulletin.content))
    }

    /**
     * Does not call super.bindItem. The button is hidden when its text is null or empty.
     */
    override fun bindItem(item: Bulletin, type: Int) {
        GlideRequests.with(itemView.context)
                .load(item.picture.preferMiddleUrl())
                .placeholder(R.color.image_placeholder)
                .into(ivPic)
        tvTitle.text = item.title
        tvContent.text = item.content
        tvButton.text = item.button.text
        tvButton.visibleIf { !item.button.text.isNullOrEmpty() }

        // Track the impression only once per newly bound bulletin
        if (item != bulletin) {
            // The check uses equals, so binding A, A, B, A tracks three impressions: the first A,
            // then B, then A again.
            bulletin = item
            Analytics.trackImpression(item, "tip_card", arrayOf("title", item.title, "text", item.content, "url", item.button.linkUrl))
        }
    }

    /**
     * Starts as null, so the first bind always tracks an impression.
     */
    private var bulletin: Bulletin? = null
}
