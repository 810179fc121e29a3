package feed

import android.view.View
import android.widget.TextView
import app.collections.FeedHost
import app.feed.menu.NestedItemAdapter
import app.feed.ui.FeedAdapter
import app.ui.holder2.ItemExposureHolder
import com.weltatix.jike.R
import lbs.PostListHeader

/**
 * Feed adapter for a place's posts, where the PostListHeader row shows the title of the posts
 * around the place.
 */
class PoiAroundAdapter : FeedAdapter() {

    init {
        registerType(PostListHeader::class.java, NestedItemAdapter(R.layout.layout_poi_around_original_post_title, ::TitleHolder))
    }

    private class TitleHolder(itemView: View, host: FeedHost<*>) : ItemExposureHolder<PostListHeader>(itemView, host) {
        init {
            itemView.findViewById<TextView>(R.id.tvTitle).text = "附近的动态"
        }
    }
}
