/*
 * Binds the pinned-section header row. The title is a fixed label followed by " (count/position)"
 * from the CountingTopic, and that bracketed part is tinted gray through a ColorClickSpan. The
 * empty view is shown only while the topic is flagged, which TopicListPresenter sets when there
 * are no shortcuts.
 */
package app.topic.list

import com.weltatix.jike.R

import android.view.View
import app.collections.FeedHost
import app.theme.getColorCompat
import com.weltatix.jike.library.data.server.meta.topic.Topic
import io.belvinor.android.widget.slicetext.SliceTextView
import slicetext.TextSlice
import text.span.ColorClickSpan
import topic.CountingTopic
import view.visibleOrGone

class TopicHeaderHolder(view: View, host: FeedHost<*>) : TopicViewHolder(view, host) {
    private val titleView: SliceTextView = view.findViewById(R.id.stvTitle)
    private val emptyView: View = view.findViewById(R.id.tv_empty)
    override fun bindItem(oldTopic: Topic?, newTopic: Topic, position: Int) {
        // The cast throws ClassCastException if this row is given a Topic that is not a
        // CountingTopic.
        val t = newTopic as CountingTopic
        titleView.setSlices(
            listOf(
                TextSlice("置顶"),
                TextSlice(" (${t.count}/${t.position})", ColorClickSpan {
                    it.color = titleView.context.getColorCompat(R.color.li_gray)
                })
            )
        )
        emptyView.visibleOrGone { t.flagged }
    }
}
