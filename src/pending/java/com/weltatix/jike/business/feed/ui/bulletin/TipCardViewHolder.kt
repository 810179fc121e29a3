/*
 * Binds a Bulletin into a tip card with a picture, title, content, close icon and optional button,
 * and reports shows and clicks to Analytics. Setup wires three sources. The close icon tracks a
 * close and dismisses; the button tracks an enter, dismisses and opens; and the whole card
 * forwards to the button. Binding fills the views and reports a show once per distinct item.
 */
package com.weltatix.jike.business.feed.ui.bulletin

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import butterknife.BindView

import com.b.a.b.b_2
import com.weltatix.jike.R
import com.weltatix.jike.analytics.Analytics
import com.weltatix.jike.business.feed.ui.card.CardViewHolder
import com.weltatix.jike.library.data.server.meta.type.Bulletin
import com.weltatix.jike.glide.request.j
import com.weltatix.jike.core.scaffold.recyclerview.RecyclerHost
import com.weltatix.jike.ktx.common.visibleIf

import io.reactivex.functions.Consumer

open class TipCardViewHolder(itemView: View, host: RecyclerHost<*>) : CardViewHolder<Bulletin>(itemView, host) {

    @BindView
    lateinit var ivPic: ImageView
    @BindView
    lateinit var ivClose: ImageView
    @BindView
    lateinit var tvTitle: TextView
    @BindView
    lateinit var tvContent: TextView
    @BindView
    lateinit var tvButton: TextView

    /**
     * Holds the last item a show was reported for. onBind compares against it with != (equals), so
     * rebinding the same item reports nothing new.
     */
    private var currentItem: Bulletin? = null

    override fun setupViews() {
        super.setupViews()

        // Reads the holder's item when it runs, and tracks before dismissing and opening.
        val btnAction = Consumer<Any> {
            trackTipCard(true, item)
            dismissBulletin(item)
            openBulletin(item)
        }

        b_2.c(ivClose).a { canClick() }
                .b {
                    trackTipCard(false, item)
                    // The extra true is passed only on the close path; the button path calls
                    // dismissBulletin with the item alone.
                    dismissBulletin(item, true)
                }.m()

        b_2.c(tvButton).a { canClick() }
                .b(btnAction)
                .m()

        // A click on the whole card is forwarded to the button
        b_2.c(itemView).b {
            tvButton.performClick()
        }.m()
    }

    /**
     * enter is true for the button path and false for close, and is recorded as type "enter" or
     * "close".
     */
    private fun trackTipCard(enter: Boolean, me: Bulletin) {
        Analytics.trackClick(me, "tip_card",
                "type", if (enter) "enter" else "close",
                "title", me.title,
                "url", me.button.linkUrl,
                "text", me.content)
    }

    override fun onBind(oldItem: Bulletin?, item: Bulletin, position: Int) {
        super.onBind(oldItem, item, position)

        j.a(itemView.context)
                .a(item.picture.preferMiddleUrl())
                .d(R.color.image_placeholder)
                .a(ivPic)

        tvTitle.text = item.title
        tvContent.text = item.content

        // The text is set even when null; the next line hides the button for null or empty text.
        tvButton.text = item.button?.text
        tvButton.visibleIf { !item.button?.text.isNullOrEmpty() }

        if (item != currentItem) {
            currentItem = item
            Analytics.trackShow(item, "tip_card",
                    "title", item.title,
                    "text", item.content,
                    "url", item.button.linkUrl)
        }
    }
}
