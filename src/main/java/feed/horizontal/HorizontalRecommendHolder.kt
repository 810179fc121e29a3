/*
 * Concrete horizontal row bound to FrameTextBinding4, whose frame hosts the list and whose label
 * shows the title. RecommendUserCard and User items get the grid user card, whose holders call
 * snapToNextItem when attached. FunctionalCard items get the horizontal function card, and any
 * other class gets no binding. The list padding is adjusted after the base setup.
 */
package feed.horizontal

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.collections.FeedHost
import app.delegate.createLazy
import app.theme.dipToPx
import app.theme.getDimen
import app.ui.holder2.ItemExposureHolder
import app.util.ViewBinder
import com.weltatix.jike.R
import com.weltatix.jike.library.data.server.meta.FunctionalCard
import com.weltatix.jike.library.data.server.meta.recommend.item.RecommendUserCard
import com.weltatix.jike.library.data.server.meta.type.TypeNeo
import com.weltatix.jike.library.data.server.meta.user.User
import feed.card.PlainCardHolder
import feed.card.UserRecommendViewHolder
import ui.binding.FrameTextBinding4

open class HorizontalRecommendHolder(v: View, host: FeedHost<*>) : HorizontalRecommendBaseHolder(v, host) {
    /**
     * The binding is created on first access against itemView.
     */
    private val binding: FrameTextBinding4 by createLazy { ViewBinder.bind(FrameTextBinding4::class.java, itemView) }

    override val recyclerContainer: ViewGroup
        get() = binding.frame

    override fun getTitleView(): TextView = binding.label

    override fun viewBinder(clazz: Class<out TypeNeo>): Pair<Int, (View, FeedHost<*>) -> ItemExposureHolder<*>>? {
        // This is an exact class comparison, so subclasses of these types do not match and fall
        // through to null.
        return if (clazz == RecommendUserCard::class.java || clazz == User::class.java) {
            // Each user holder passes the attach listener's argument to snapToNextItem.
            R.layout.card_grid_user to { v: View, host: FeedHost<*> -> UserRecommendViewHolder(v, host).apply { setOnAttachListener { snapToNextItem(it) } } }
        } else if (clazz == FunctionalCard::class.java) {
            R.layout.card_horizontal_function to { v: View, host: FeedHost<*> -> PlainCardHolder(v, host) }
        } else {
            null
        }
    }

    override fun setupRecyclerView() {
        super.setupRecyclerView()
        recyclerView.apply {
            val c = context
            // This runs after super so these values replace any padding set by the base. The end
            // edge uses a fixed 10dp, while the other three edges use margin_DD.
            setPadding(c.getDimen(R.dimen.margin_DD), c.getDimen(R.dimen.margin_DD), c.dipToPx(10f), c.getDimen(R.dimen.margin_DD));
        }
    }
}
