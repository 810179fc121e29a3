/*
 * Horizontal row with both a title and a subtitle from FrameTextBinding3, using CenterSnapHelper
 * in place of the base snap helper. Binding runs the base bind first, which sets the title, the
 * list contents and the scroll reset, and then sets the subtitle. User items use card_user with a
 * UserCardHolder that calls snapToNextItem when attached. FunctionalCard items use PopupCardHolder
 * on the small vertical card, and any other class gets null.
 */
package feed.horizontal

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.SnapHelper
import app.collections.FeedHost
import app.delegate.createLazy
import app.recycler.snap.CenterSnapHelper
import app.theme.dipToPx
import app.theme.getDimen
import app.ui.holder2.ItemExposureHolder
import app.util.ViewBinder
import com.weltatix.jike.R
import com.weltatix.jike.library.data.server.meta.FunctionalCard
import com.weltatix.jike.library.data.server.meta.recommend.HorizontalRecommend
import com.weltatix.jike.library.data.server.meta.recommend.item.RecommendUserCard
import com.weltatix.jike.library.data.server.meta.type.TypeNeo
import com.weltatix.jike.library.data.server.meta.user.User
import feed.card.PopupCardHolder
import feed.card.UserCardHolder
import ui.binding.FrameTextBinding3

class HorizontalSubtitleRecommendHolder(v: View, host: FeedHost<*>) : HorizontalRecommendBaseHolder(v, host) {
    private val binding: FrameTextBinding3 by createLazy { ViewBinder.bind(FrameTextBinding3::class.java, itemView) }

    /**
     * Replaces the base holder's snap helper for this row type.
     */
    override fun createSnapHelper(): SnapHelper = CenterSnapHelper()

    override val recyclerContainer: ViewGroup
        get() = binding.frame

    override fun getTitleView(): TextView = binding.textTop

    override fun bindRecommend(recommend: HorizontalRecommend?, newItem: HorizontalRecommend, position: Int) {
        super.bindRecommend(recommend, newItem, position)
        // The subtitle is set only after the base bind has filled the title and the list.
        subtitleView.text = newItem.subtitle
    }

    override fun viewBinder(clazz: Class<out TypeNeo>): Pair<Int, (View, FeedHost<*>) -> ItemExposureHolder<*>>? {
        // Matching is by exact class, the same as in HorizontalRecommendHolder, so subclasses get
        // no binding.
        return if (clazz == RecommendUserCard::class.java || clazz == User::class.java) {
            R.layout.card_user to { v: View, host: FeedHost<*> -> UserCardHolder(v, host).apply { setOnAttachListener { snapToNextItem(it) } } }
        } else if (clazz == FunctionalCard::class.java) {
            R.layout.card_vertical_small to { v: View, host: FeedHost<*> -> PopupCardHolder(v, host) }
        } else {
            null
        }
    }

    override fun setupRecyclerView() {
        super.setupRecyclerView()
        val c = recyclerView.context
        // The padding is asymmetric: 15dp at the start and 7.5dp at the end, with margin_DD on top
        // and bottom. It is applied after super so it overrides the base values.
        recyclerView.setPadding(c.dipToPx(15f), c.getDimen(R.dimen.margin_DD), c.dipToPx(7.5f), c.getDimen(R.dimen.margin_DD))
    }

    /**
     * Each read goes through the lazy binding, so the first access binds itemView.
     */
    private val subtitleView: TextView
        get() = binding.textBottom
}
