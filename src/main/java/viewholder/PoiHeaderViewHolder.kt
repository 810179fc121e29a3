package viewholder

import android.view.View
import app.collections.FeedHost
import app.feed.menu.NestedViewHolder

/**
 * Holds the place header view at the top of a place's post list; the header's content is filled
 * by its presenter.
 */
class PoiHeaderViewHolder(itemView: View, host: FeedHost<*>) : NestedViewHolder(itemView, host)
