/*
 * Shows a shortcut card with a tag, content text, a blurred picture and an optional divider,
 * styled by the item's style string. A click that passes canOpen opens the item's non-empty url
 * and sends a detail event. It also turns the item GRAY, and because the style is stored on the
 * item, the card stays gray when it is bound again. An impression event is sent once per item
 * through its tracked flag. applyStyle depends on the tag's visibility, so it runs only after
 * bindData has set that visibility.
 */
package com.weltatix.jike.business.main.shortcuts

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import butterknife.BindView

import com.jakewharton.rxbinding2.view.RxView
import com.weltatix.jike.R
import com.weltatix.jike.track.Analytics
import com.weltatix.jike.business.core.viewholder.BaseViewHolder
import com.weltatix.jike.core.night.NightView
import com.weltatix.jike.core.scaffold.recyclerview.RecyclerHost
import com.weltatix.jike.data.server.meta.Shortcut
import com.weltatix.jike.glide.request.GlideApp
import com.weltatix.jike.global.openUrl
import com.weltatix.jike.ktx.common.color
import com.weltatix.jike.ktx.common.takeVisibleIf
import com.weltatix.jike.ktx.common.visibleIf
import com.weltatix.jike.widget.image.BlurTransform
import com.weltatix.jike.widget.view.ViewStyler

import org.jetbrains.anko.dip

class ShortcutViewHolder(view: View, host: RecyclerHost<*>) : BaseViewHolder<Shortcut>(view, host) {

    @BindView(R.id.layPicContainer)
    lateinit var layPicContainer: View
    @BindView(R.id.tvTag)
    lateinit var tvTag: TextView
    @BindView(R.id.tvContent)
    lateinit var tvContent: TextView
    @BindView(R.id.ivPic)
    lateinit var ivPic: ImageView
    @BindView(R.id.layDivider)
    lateinit var layDivider: View

    override fun onBind() {
        super.onBind()

        // The click stream is built in onBind, and `item` is read at click time, so a click always
        // acts on whichever shortcut is currently bound.
        RxView.clicks(itemView)
                .filter { canOpen() }
                .subscribe {
                    item.url?.takeIf { it.isNotEmpty() }?.let {
                        openUrl(itemView.context, it)

                        Analytics.send(Analytics.event("recommend_front_page_detail", Analytics.sourceOf(itemView.context))
                                .trackParams(buildTrackParams(item)))

                        // Storing the style on the item keeps it gray after recycling, because
                        // bindData reapplies item.style.
                        item.style = "GRAY"
                        applyStyle("GRAY")
                    }
                }
    }

    override fun bindData(oldItem: Shortcut?, item: Shortcut, position: Int) {
        // tag
        tvTag.takeVisibleIf { !item.tag.isNullOrEmpty() }?.let {
            tvTag.text = item.tag
        }
        // This runs after the tag's visibility is set, because applyStyle styles the tag only when
        // it is VISIBLE.
        applyStyle(item.style)
        tvContent.text = item.content

        item.picUrl?.also {
            GlideApp.with(ivPic.context)
                    .load(it)
                    .transform(BlurTransform(ivPic.context, context().dip(6f).toFloat()))
                    .into(ivPic)
        } ?: run {
            // Clearing cancels any pending load for this reused holder, so a null picUrl leaves no
            // earlier picture behind.
            GlideApp.with(ivPic.context).clear(ivPic)
            ivPic.setImageDrawable(null)
        }

        // divider
        layDivider.visibleIf { item.showDivider }

        // tracking
        if (!item.tracked) {
            // The flag is set before sending, so binding the same item again sends no second
            // impression.
            item.tracked = true
            Analytics.sendImpression(Analytics.event("recommend_front_page_received", Analytics.sourceOf(itemView.context))
                    .trackParams(buildTrackParams(item)))
        }
    }

    private fun applyStyle(s: String?) {
        val yellow = (s == "YELLOW")
        val dots = s == "DOTTED"
        // Any style but YELLOW, including null, DOTTED or GRAY, gets the gray color.
        val color = if (yellow) R.color.jike_yellow else R.color.jike_divider_gray
        val styler = ViewStyler.stroke(color)
                .radius(10f)
                .strokeWidth(2f)

        if (dots) {
            // DOTTED adds a 4f dash with 2f gaps to the gray stroke.
            styler.dash(4f, 2f)
        }

        styler.applyTo(layPicContainer)

        // TAG
        tvTag.takeIf { it.visibility == View.VISIBLE }?.run {
            ViewStyler.solid(color)
                    .radius(10f)
                    .padding(5)
                    .applyTo(this)

            if (yellow) {
                setTextColor(context.color(R.color.text_dark_gray))
            } else {
                (this as NightView).setNightCallback {
                    setTextColor(context.color(R.color.jike_text_dark_gray))
                }
            }
        }
    }

    /**
     * Only non-null fields are added. For example, a shortcut with a null tag yields a map with no
     * "tag" key.
     */
    private fun buildTrackParams(s: Shortcut): Map<String, Any> = mutableMapOf<String, Any>().also {
        s.type?.also { t -> it.put("type", t) }
        s.id?.also { id -> it.put("content_id", id) }
        s.contentType?.also { ct -> it.put("content_type", ct) }
        s.url?.also { url -> it.put("url", url) }
        s.content?.also { c -> it.put("title", c) }
        s.tag?.also { t -> it.put("tag", t) }
    }
}
