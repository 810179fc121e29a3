/*
 * Base for feed section rows; isActive is fixed to false for the section holders built on it.
 */
package app.feed.section

import android.view.View
import app.collections.FeedHost
import app.feed.menu.TypedViewHolder
import com.weltatix.jike.library.data.server.meta.section.Section

abstract class SectionViewHolder<T : Section>(itemView: View, host: FeedHost<*>) : TypedViewHolder<T>(itemView, host) {
    override val isActive: Boolean
        get() = false
}
