/*
 * Binds a Bulletin into a large tip card with a picture, the content text and an optional button.
 * Setup styles the button once and gives it a block that dismisses the bulletin and then opens it.
 * Each bind refreshes the views from the new item.
 */
package com.weltatix.jike.business.feed.ui.bulletin

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import butterknife.BindView

import com.b.a.b.b_2
import com.weltatix.jike.R
import com.weltatix.jike.business.feed.ui.card.CardViewHolder
import com.weltatix.jike.library.data.server.meta.type.Bulletin
import com.weltatix.jike.glide.request.j
import com.weltatix.jike.core.scaffold.recyclerview.RecyclerHost
import com.weltatix.jike.widget.view.ViewStyler

class TipCardLargeViewHolder(view: View, host: RecyclerHost<*>) : CardViewHolder<Bulletin>(view, host) {

    @BindView
    lateinit var ivPic: ImageView
    @BindView
    lateinit var tvContent: TextView
    @BindView
    lateinit var tvButton: TextView

    override fun setupViews() {
        super.setupViews()
        ViewStyler.withColor(R.color.jike_blue).applyTo(tvButton)
        // The block dismisses the bulletin before opening it. Both calls use the holder's item as
        // read when the block runs, not as it was at setup.
        b_2.c(tvButton).a { canClick() }
                .e {
                    dismissBulletin(item)
                    openBulletin(item)
                }
    }

    override fun onBind(holder: Bulletin?, item: Bulletin, position: Int) {
        super.onBind(holder, item, position)
        // The picture's own width and height are passed along with its URL and a placeholder
        // colour.
        j.a(itemView.context)
                .a(item.picture.preferMiddleUrl())
                .d(item.picture.width, item.picture.height)
                .d(R.color.image_placeholder)
                .a(ivPic)
        tvContent.text = item.content
        // The button is shown, with its text, only when the bulletin provides one
        tvButton.visibility = if (item.button?.text?.isNotEmpty() == true) View.VISIBLE else View.GONE
        // The text is assigned only when the same check passes, so a hidden button keeps whatever
        // text it last had.
        tvButton.takeIf { item.button?.text?.isNotEmpty() == true }?.text = item.button.text
    }
}
