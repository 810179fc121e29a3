/*
 * Shows the recommended live rooms as rows inflated from item_live_recommend. The adapter passes
 * itself to each holder as its feed host. Each bind looks the views up again and fills them from
 * the item's live room: the cover image comes through ImageLoader for the row's context.
 */
package vd

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import adapter.BaseLoadMoreAdapter
import app.collections.FeedHost
import app.image2.ImageLoader
import app.ui.holder2.ItemExposureHolder
import app.util.inflate
import com.weltatix.jike.R
import com.weltatix.jike.library.data.server.meta.live.LiveRecommendItem

/** The recommended live rooms: each shows the room's picture, its title and its host's name. */
class LiveRecommendAdapter : BaseLoadMoreAdapter<LiveRecommendAdapter.LiveViewHolder, LiveRecommendItem>(LiveViewHolder::class.java) {

    /**
     * The parent gives the inflated row its layout params; the adapter is the host, so exposure
     * reports go back through it.
     */
    override fun createItemViewHolder(parent: ViewGroup): LiveViewHolder =
        LiveViewHolder(parent.context.inflate(R.layout.item_live_recommend, parent), this)

    class LiveViewHolder(itemView: View, host: FeedHost<*>) : ItemExposureHolder<LiveRecommendItem>(itemView, host) {

        override fun bindItem(oldItem: LiveRecommendItem?, newItem: LiveRecommendItem, position: Int) {
            val live = newItem.live
            // A room without a picture hands a null URL on to the loader.
            ImageLoader.forContext(itemView.context).load(live.livePicture?.picUrl).into(itemView.findViewById<ImageView>(R.id.liveCover))
            itemView.findViewById<TextView>(R.id.liveTitle).text = live.title
            itemView.findViewById<TextView>(R.id.liveUserName).text = live.user.screenName()
        }
    }
}
