/*
 * Binds one media entry into a list row: a title line with a smaller, lighter author suffix, a
 * topic label, an animated spectrum gif and a background shade that both follow the expanded flag,
 * and a link button that opens the comment page and logs an analytics event. ButterKnife binds the
 * view fields once in init, so every bindMedia call reuses the same view references.
 */
package com.weltatix.jike.bu.media.ui

import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.text.buildSpannedString
import androidx.core.text.inSpans
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import butterknife.ButterKnife
import com.jakewharton.rxbinding3.view.clicks
import com.ralrero.jike.proto.ContentType
import com.weltatix.jike.R
import com.weltatix.jike.analytics.AnalyticsLogger
import com.weltatix.jike.bu.comment.ui.CommentPageRequest
import com.weltatix.jike.bu.media.domain.MediaContext
import com.weltatix.jike.core.util.ViewInflater
import com.weltatix.jike.global.LocalResource
import com.weltatix.jike.global.Navigator
import com.weltatix.jike.glide.request.ImageRequests
import com.weltatix.jike.widget.feedback.FadeIn
import com.weltatix.jike.widget.feedback.delegateTouchFeedback
import com.weltatix.jike.widget.feedback.touchFeedback
import io.belvinor.android.sdk.ktx.content.color
import io.belvinor.android.sdk.ktx.content.sp
import io.belvinor.android.sdk.ktx.view.visibleIf

/**
 * Holds the inflated adapter_media_plug row; init only binds view fields, so the row stays empty
 * until bindMedia runs.
 */
class MediaPlugViewHolder(parent: ViewGroup) :
    RecyclerView.ViewHolder(ViewInflater.inflate(R.layout.adapter_media_plug, parent)) {

    @BindView(R.id.layContainer)
    lateinit var layContainer: View

    @BindView(R.id.tvTopic)
    lateinit var tvTopic: TextView

    @BindView(R.id.ivLink)
    lateinit var ivLink: View

    @BindView(R.id.ivClose)
    lateinit var ivClose: View

    @BindView(R.id.viewCloseExpand)
    lateinit var viewCloseExpand: View

    @BindView(R.id.tvMediaTitleArtist)
    lateinit var tvMediaTitleArtist: TextView

    @BindView(R.id.ivGif)
    lateinit var ivGif: ImageView

    /**
     * Read through itemView on each access, so it always uses the row view's current context.
     */
    private val context get() = itemView.context

    init {
        // Fills the @BindView fields; reading any of them before this line throws
        // UninitializedPropertyAccessException.
        ButterKnife.bind(this, itemView)
    }

    /**
     * Rebinding a recycled holder overwrites the topic, background, gif state and title text;
     * an empty title clears the text.
     */
    fun bindMedia(media: MediaContext, expanded: Boolean) {
        val audio = media.audio
        val audioTitle = audio.title
        val audioAuthor = audio.author
        // With an empty title the text view is cleared.
        if (audioTitle.isNotEmpty()) {
            // For title "Song" and author "Band" the text is "Song-Band", with "-Band" drawn in
            // jikeLight at 10sp and "Song" in the view's own style.
            tvMediaTitleArtist.text = buildSpannedString {
                append(audioTitle)
                inSpans(
                    ForegroundColorSpan(color(context, R.color.jikeLight)),
                    AbsoluteSizeSpan(sp(itemView.context, 10))
                ) {
                    append("-" + audioAuthor)
                }
            }
        } else {
            tvMediaTitleArtist.text = ""
        }
        // The gif load request is made only when visibleIf, given the expanded flag, returns
        // non-null.
        if (ivGif.visibleIf { expanded } != null) {
            ImageRequests.with(ivGif)
                .load(LocalResource.url("ic_mediaplayer_musicplayer_spectrum", "gif"))
                .into(ivGif)
        }
        // Expanded rows get pure black and collapsed rows get black_96, so the shade always tracks
        // the flag passed in.
        itemView.setBackgroundColor(color(context, if (expanded) R.color.black else R.color.black_96))
        // A missing topic sets empty text instead of leaving the text from the row's previous
        // binding.
        tvTopic.text = media.param.topic?.content ?: ""

        // Opens comments using the param's id and type, but logs broadcast_enter_detail_click with
        // media.id, ORIGINAL_POST and the audio title.
        ivLink.clicks().subscribe {
            Navigator.openCommentPage(context, CommentPageRequest(media.param.id(), media.param.type()))
            AnalyticsLogger.of(context)
                .event("broadcast_enter_detail_click")
                .applyContentInfo {
                    setId(media.id)
                    setType(ContentType.ORIGINAL_POST)
                    setTitle(media.audio.title)
                }
                .send()
        }
        ivLink.touchFeedback(FadeIn())
        // Touches on the larger viewCloseExpand area play the fade feedback on ivClose.
        viewCloseExpand.delegateTouchFeedback(ivClose, FadeIn())
    }
}
