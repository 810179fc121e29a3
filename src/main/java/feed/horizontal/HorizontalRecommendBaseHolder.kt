/*
 * Base holder for a horizontal feed row. It builds its adapter and list through
 * HorizontalFeedFactory, and each subclass decides which layout and holder go with each item class
 * through viewBinder. On bind it sets the title, replaces the list contents with the recommend's
 * items, resets the scroll and stores the load-more key. The created list is kept in a nullable
 * field, so bindRecommend only touches the list after createRecyclerView has run.
 */
package feed.horizontal

import android.view.View
import android.widget.TextView
import app.collections.FeedHost
import app.ui.holder2.ItemExposureHolder
import com.weltatix.jike.bu.feed.ui.horizontal.HorizontalListViewHolder
import com.weltatix.jike.bu.feed.ui.horizontal.feed.HorizontalFeedFactory
import com.weltatix.jike.library.data.server.meta.recommend.HorizontalRecommend
import com.weltatix.jike.library.data.server.meta.type.TypeNeo
import com.weltatix.jike.library.data.server.meta.type.UnknownTypeNeo
import com.weltatix.jike.library.data.server.response.TypeNeoListResponse
import com.weltatix.jike.library.mod_scaffold.recyclerview.LoadMoreKeyRecyclerView
import com.weltatix.jike.library.mod_scaffold.ui.RgRecyclerView
import adapter.BaseLoadMoreAdapter

abstract class HorizontalRecommendBaseHolder(v: View, host: FeedHost<*>) : HorizontalListViewHolder<HorizontalRecommend, TypeNeo>(v, host) {

    override fun createAdapter(): BaseLoadMoreAdapter<*, *> {
        // viewBinder is passed as a function reference, so the concrete subclass picks the layout
        // and holder per item class.
        return HorizontalFeedFactory().createBinders(::viewBinder)
    }

    override fun createRecyclerView(): RgRecyclerView<TypeNeo> {
        // The reference is kept so bindRecommend can feed data. Until this runs it is null and
        // bindRecommend leaves the list alone.
        return HorizontalFeedFactory().createRecyclerView(itemView).apply {
            loadMoreRecyclerView = this
        }
    }

    override fun bindRecommend(recommend: HorizontalRecommend?, newItem: HorizontalRecommend, position: Int) {
        super.bindRecommend(recommend, newItem, position)
        getTitleView().text = newItem.title
        loadMoreRecyclerView?.apply {
            // Items of UnknownTypeNeo are dropped before the list is refreshed. For example, three
            // items with one unknown give two rows.
            onRefreshDone(newItem.items().filter { it !is UnknownTypeNeo })
            // Holders are recycled, so without this a row would keep the scroll offset of the
            // recommend it showed before.
            scrollToPosition(0)
            loadMoreKey = newItem.loadMoreKey
        }
    }

    /**
     * Returns a layout id paired with a holder constructor for the given item class, or null when
     * the subclass has no binding for it.
     */
    protected abstract fun viewBinder(clazz: Class<out TypeNeo>): Pair<Int, (View, FeedHost<*>) -> ItemExposureHolder<*>>?

    abstract fun getTitleView(): TextView;

    private var loadMoreRecyclerView: LoadMoreKeyRecyclerView<TypeNeo, TypeNeoListResponse>? = null;
}
