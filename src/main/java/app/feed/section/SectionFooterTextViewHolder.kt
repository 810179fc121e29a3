/*
 * Plain-text section footer that only supplies the title view from a frame binding; sizing, text
 * and click handling all come from SectionFooterViewHolder.
 */
package app.feed.section

import android.view.View
import app.collections.FeedHost
import app.delegate.createLazy
import app.util.ViewBinder
import ui.binding.GradualFrameBinding

open class SectionFooterTextViewHolder(itemView: View, host: FeedHost<*>) : SectionFooterViewHolder(itemView, host) {
    private val binding: GradualFrameBinding by createLazy { ViewBinder.bind(GradualFrameBinding::class.java, itemView) }

    override val titleView get() = binding.textView
}
