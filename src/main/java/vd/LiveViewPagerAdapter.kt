/*
 * Makes one full-size page per recommended room. Each page is a bare FrameLayout created in code.
 * Binding empties the frame and puts in a new LiveAudienceView for the item's live id. That view's
 * callback finishes the activity found from the page's context.
 */
package vd

import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import adapter.BaseLoadMoreAdapter
import app.collections.FeedHost
import app.ui.holder2.ItemExposureHolder
import app.util.ContextUtils
import com.weltatix.jike.bu.live.LiveAudienceView
import com.weltatix.jike.library.data.server.meta.live.LiveRecommendItem

/** The viewer's pages: each page is the live room of one recommended room, full screen; leaving the room ends the viewer. */
class LiveViewPagerAdapter : BaseLoadMoreAdapter<LiveViewPagerAdapter.LivePageHolder, LiveRecommendItem>(LivePageHolder::class.java) {

    override fun createItemViewHolder(parent: ViewGroup): LivePageHolder =
        LivePageHolder(FrameLayout(parent.context).apply {
            // A RecyclerView child needs RecyclerView.LayoutParams; MATCH_PARENT in both
            // directions makes each page fill the list.
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }, this)

    class LivePageHolder(itemView: FrameLayout, host: FeedHost<*>) : ItemExposureHolder<LiveRecommendItem>(itemView, host) {

        override fun bindItem(oldItem: LiveRecommendItem?, newItem: LiveRecommendItem, position: Int) {
            // A rebind to the same room keeps the view already showing, so it is not torn down and
            // rebuilt. On a first bind oldItem is null, so null differs from any id and the page
            // is built.
            if (oldItem?.live?.id == newItem.live.id) return
            val page = itemView as FrameLayout
            // A recycled frame still holds the previous room's view, and without this two rooms
            // would stack.
            page.removeAllViews()
            // When no activity is found from the context, the call yields null and nothing
            // finishes.
            page.addView(LiveAudienceView(page.context, newItem.live.id) { ContextUtils.getActivity(page.context)?.finish() },
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
    }
}
