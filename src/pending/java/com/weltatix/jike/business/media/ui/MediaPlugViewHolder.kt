/*
 * Renders one row of a RecyclerView media list, showing a track's title and author, its topic, and
 * a link to its comments. The holder inflates its layout and binds its views once through
 * ButterKnife when it is built. After that, bindMedia fills the views from a MediaContext each
 * time the row is reused. The isPlaying flag sets the row background and decides whether the
 * animated spectrum image is loaded.
 */
package com.weltatix.jike.business.media.ui

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.text.inSpans
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import butterknife.ButterKnife
import com.weltatix.jike.R
import com.weltatix.jike.business.comment.ui.CommentPage
import com.weltatix.jike.business.media.domain.MediaContext
import com.weltatix.jike.core.util.ViewInflater
import com.weltatix.jike.glide.request.GlideRequests
import com.weltatix.jike.global.GlobalImages
import com.weltatix.jike.global.Navigator
import com.weltatix.jike.ktx.common.getColor
import com.weltatix.jike.ktx.common.ifFlag

class MediaPlugViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(ViewInflater.inflate(R.layout.list_item_media_plugin, parent)) {
    @BindView(R.id.iv_gif)
    lateinit var ivGif: ImageView

    @BindView(R.id.tv_media_title_artist)
    lateinit var tvMediaTitleArtist: TextView

    @BindView(R.id.tv_topic)
    lateinit var tvTopic: TextView

    @BindView(R.id.iv_link)
    lateinit var ivLink: View

    @BindView(R.id.view_close_expand)
    lateinit var viewCloseExpand: View

    @BindView(R.id.lay_container)
    lateinit var layContainer: View

    private val itemContext: Context
        get() = itemView.context

    /**
     * The views must be bound here, before bindMedia first runs, or reading any lateinit view
     * would throw.
     */
    init {
        ButterKnife.bind(this, itemView)
    }

    fun bindMedia(media: MediaContext, isPlaying: Boolean) {
        val title = media.audio.title
        val author = media.audio.author
        // Builds a single styled string, so for title "A" and author "B" the text is "A-B" with
        // only "-B" in light gray and a smaller size.
        tvMediaTitleArtist.text = SpannedString(SpannableStringBuilder().apply {
            append(title)
            inSpans(
                    ForegroundColorSpan(getColor(itemContext, R.color.jike_text_light_gray)),
                    AbsoluteSizeSpan(org.jetbrains.anko.b_2.b(itemView.context, 10))
            ) {
                append("-$author")
            }
        })

        // The spectrum gif is loaded only when ifFlag, checked against isPlaying, returns a
        // non-null view.
        ivGif.ifFlag { isPlaying }?.apply {
            GlideRequests.with(itemContext)
                    .load(GlobalImages.getResource("ic_mediaplayer_musicplayer_spectrum", "gif"))
                    .into(ivGif)
        }

        // The background is set on both branches so a reused row never keeps the playing colour.
        itemView.setBackgroundColor(getColor(itemContext, if (isPlaying) R.color.jike_background_gray else R.color.jike_background_white))

        // A missing topic gives an empty string, which clears any text left over from a previous
        // binding.
        tvTopic.text = media.param.topic?.content ?: ""

        // The block opens the comment page for this media's id and type.
        com.b.a.b.b_2.c(ivLink).e {
            Navigator.open(itemContext, CommentPage(media.param.id(), media.param.type()))
        }
    }
}
