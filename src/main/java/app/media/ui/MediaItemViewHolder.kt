/*
 * Fills one queue row from a MediaContext: the title with an author suffix, the topic, and a
 * background and spectrum gif that mark the playing row. A link button opens the message page and
 * records a tracking event. Views are read through a lazily created binding, and closeExpandView
 * is public so the adapter can attach its remove click.
 */
package app.media.ui

import android.content.Context
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.text.buildSpannedString
import androidx.core.text.inSpans
import androidx.recyclerview.widget.RecyclerView
import animation.DecorationUtils
import animation.ScaleAnimation
import app.core.JikeRouter
import app.image2.ImageLoader
import app.page.TrackBuilder
import com.jakewharton.rxbinding2.view.RxView as RxViews
import theme.ImageUrls
import app.theme.getColor
import app.theme.spToPx
import app.util.ViewBinder
import app.util.ViewUtils
import com.ralrero.jike.proto.ContentType
import com.weltatix.jike.R
import com.weltatix.jike.bu.media.domain.MediaContext
import comment.ui.MessageRouteArgs
import ui.binding.CellMediaItemBinding
import view.takeIfVisible

class MediaItemViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(ViewUtils.inflateViewFromRoot(
    R.layout.cell_media_item, parent)) {
  private val context: Context
    get() = itemView.context

  /**
   * Bound on first access; the view getters below reread it on each call.
   */
  private val binding: CellMediaItemBinding by lazy {
    ViewBinder.bind(CellMediaItemBinding::class.java, itemView)
  }

  private val closeView: View get() = binding.ivClose
  private val gifView: ImageView get() = binding.ivGif
  private val linkView: View get() = binding.ivLink
  private val titleTextView: TextView get() = binding.tvMediaTitleArtist
  private val topicTextView: TextView get() = binding.tvTopic
  val closeExpandView: View get() = binding.closeExpandView

  fun bind(media: MediaContext, isPlaying: Boolean) {
    val audio = media.audio
    val title = audio.title
    val author = audio.author
    // An empty title clears the text. Otherwise the author follows after a dash, in
    // secondary color at 10sp.
    if (title.isNotEmpty()) {
      titleTextView.text = buildSpannedString {
        append(title)
        inSpans(ForegroundColorSpan(context.getColor(R.color.text_secondary)),
            AbsoluteSizeSpan(itemView.context.spToPx(10))) {
          append("-$author")
        }
      }
    } else titleTextView.text = ""
    // The spectrum gif is loaded only when takeIfVisible yields the view for isPlaying.
    gifView.takeIfVisible { isPlaying }?.let {
      ImageLoader.forView(gifView).load(ImageUrls.spectrumGif).into(gifView)
    }
    // Background and topic are set on every bind, and the topic falls back to empty text, so a
    // recycled row keeps nothing from its previous item.
    itemView.setBackgroundColor(context.getColor(if (isPlaying) R.color.background_secondary else R.color.background))
    topicTextView.text = media.param.topic?.content ?: ""
    RxViews.clicks(linkView).subscribe {
      // The click lambda captures this bind's media, so tracking reports that item's id and title
      // as an ORIGINAL_POST.
      JikeRouter.openMessageWithParam(context, MessageRouteArgs(media.param.id(), media.param.type()))
      TrackBuilder.createFromContext(context)
          .clickEvent("broadcast_enter_detail_click")
          .contentInfo {
            contentId = media.id
            contentType = ContentType.ORIGINAL_POST
            content = media.audio.title
          }
          .track()
    }
    // Both decoration animations start again on each bind.
    DecorationUtils.bounceInFromRight(linkView, ScaleAnimation())
    DecorationUtils.bounceOutExcept(closeExpandView, closeView, ScaleAnimation())
  }
}
