/*
 * Binds UGC video items like its base holder. When the bound position equals the data source's
 * starting index, it hands the source to the presenter's manager a single time, guarded by the
 * pending flag.
 */
package com.weltatix.jike.bu.video.ui.activity.videolist

import android.view.View
import app.collections.FeedHost
import app.feed.video.UgcVideoViewHolder
import com.weltatix.jike.library.data.server.meta.type.message.UgcMessage

class VideoItemHolder(view: View, host: FeedHost<*>, private val presenter: ListPresenter) : UgcVideoViewHolder(view, host, presenter) {
    override fun bindItem(o: UgcMessage?, item: UgcMessage, position: Int) {
        super.bindItem(o, item, position)
        // Hand the starting item over to the player only once
        if (presenter.model.dataSource.index == position && !presenter.pending) {
            presenter.pending = true
            presenter.manager.switchMode(presenter.model.dataSource, presenter.model.hasMore) { f ->
                itemView.post { f.invoke() }
            }
        }
    }
}
