/*
 * Drives two generations of paging list in Robolectric with in-memory sources. Each test subclass
 * records every offset it is asked for and serves rows from that offset up to 20 or the total.
 * Flags make the next request fail or, for the oldest list, return no request. Helpers build an
 * activity, attach the list with a minimal adapter and lay it out at a fixed 1080x600. They idle
 * the main looper after each step, so posted work and load-more requests run before the checks.
 */
package oldviews

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.weltatix.jike.R
import com.weltatix.jike.business.core.viewholder.JViewHolder
import com.weltatix.jike.core.scaffold.recyclerview.ViewHolderHost
import com.weltatix.jike.data.client.ClientData
import com.weltatix.jike.data.client.ability.PageNameAware
import com.weltatix.jike.ui.adapter.JAdapter
import com.weltatix.jike.view.JRecyclerView
import com.weltatix.jike.model.bean.BaseObject
import com.weltatix.jike.ui.adapter.ListAdapter
import com.weltatix.jike.view.JikeRecyclerView
import com.weltatix.jike.view.JikeRefreshLayout
import io.reactivex.Observable
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import android.os.Looper

/**
 * The older lists' base (view/JRecyclerView with its ui.adapter.JAdapter): pages asked for by
 * offset, the next page loaded when the list is scrolled near its end, a short page ending the list, and a
 * failed refresh showing the failure view, whose tap loads again. The oldest list (view/JikeRecyclerView
 * with ui.adapter.ListAdapter, in its JikeRefreshLayout): pulled, paged to a short page, pulled again;
 * a failed pull ends the load so that the next pull loads.
 */
@RunWith(RobolectricTestRunner::class)
class OldListBaseTest {

    /**
     * Row carries only its index. setPageName is implemented empty because PageNameAware must be
     * met, but no page name is used here.
     */
    class Row(val n: Int) : ClientData(), PageNameAware {
        override fun setPageName(pageName: String, pageId: String) {}
    }

    /**
     * RowHolder writes "row n" into its TextView, which the tests read back through getChildAt.
     */
    class RowHolder(view: TextView, host: ViewHolderHost<*>) : JViewHolder<Row>(view, host) {
        override fun bindData(data: Row, position: Int) {
            (itemView as TextView).text = "row ${data.n}"
        }
    }

    /**
     * total caps the data set. offsets logs each requested offset in order, so tests can assert
     * exactly which pages were asked for.
     */
    class Rows(context: Context, private val total: Int) : JRecyclerView<Row>(context, null, 0) {
        val offsets = mutableListOf<Int>()
        /**
         * failNext makes only the next fetch fail. It resets itself, so the retry that follows
         * succeeds.
         */
        var failNext = false

        override fun fetchData(offset: Int): Observable<List<Row>> {
            offsets += offset
            if (failNext) {
                failNext = false
                return Observable.error(IllegalStateException("server down"))
            }
            // Serves up to 20 rows. With total 45, offset 0 gives 0..19, offset 20 gives 20..39
            // and offset 40 gives 40..44 (5 rows). An offset at or past total gives an empty list.
            return Observable.just((offset until minOf(offset + 20, total)).map { Row(it) })
        }
    }

    /**
     * Advances the main looper clock by one second and runs what is due, so delayed tasks fire as
     * well as posted ones.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))

    private fun show(total: Int): Rows {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        activity.setTheme(R.style.JikeTheme)
        val list = Rows(activity, total)
        list.adapter = object : JAdapter<RowHolder, Row>() {
            override fun createHolder(parent: ViewGroup) = RowHolder(TextView(parent.context), this)
        }
        // The list gets a fixed 600px height, so only a few rows fit and scrolling has somewhere
        // to go.
        activity.setContentView(FrameLayout(activity).apply { addView(list, 1080, 600) })
        idle()
        return list
    }

    private fun layOut(list: Rows) {
        // Forcing measure and layout makes the list place its children now. The idle that follows
        // runs anything posted during that pass, such as a load-more request.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 600)
        idle()
    }

    private fun scrollToEnd(list: Rows) {
        // 100000px is far past any content, so this reaches the last row. The relayout then binds
        // the rows that scrolled in.
        list.scrollBy(0, 100000)
        idle()
        layOut(list)
    }

    @Test
    fun pagesLoadByOffsetUntilAShortPage() {
        val list = show(45)
        list.reload()
        idle()
        layOut(list)
        // Only the first page was asked for, giving 20 of 45 rows. Because that page was full, the
        // adapter still reports more.
        assertEquals(listOf(0), list.offsets)
        assertEquals(20, list.adapter.getDataCount())
        assertTrue(list.adapter.hasMore())

        // scrolling to the end of the rows asks for the next page
        scrollToEnd(list)
        // Two scrolls are needed: the first loads offset 20 and the second loads offset 40.
        scrollToEnd(list)
        assertEquals(listOf(0, 20, 40), list.offsets)
        assertEquals(45, list.adapter.getDataCount())
        // the last page held 5 rows, not more than half a page: the list has no more
        assertFalse(list.adapter.hasMore())
        // A further scroll after the short page must not ask for another offset.
        scrollToEnd(list)
        assertEquals(listOf(0, 20, 40), list.offsets)
        // Scrolling back to the top checks that the first page's rows survived the appended pages.
        list.scrollToPosition(0)
        layOut(list)
        assertEquals("row 0", (list.getChildAt(0) as TextView).text)
    }

    @Test
    fun failedRefreshShowsTheFailureViewAndItsTapLoadsAgain() {
        val list = show(45)
        list.failNext = true
        val errors = mutableListOf<Throwable>()
        // Routes errors RxJava cannot deliver into a list instead of the default handler, so a
        // failure the list does not consume shows up as an entry. The handler is reset in finally,
        // so other tests get the default back.
        io.reactivex.plugins.RxJavaPlugins.setErrorHandler { errors += it }
        try {
            list.reload()
            idle()
        } finally {
            io.reactivex.plugins.RxJavaPlugins.setErrorHandler(null)
        }
        assertEquals("a failed load crashes the app", emptyList<Throwable>(), errors)
        layOut(list)
        // The failed refresh leaves no rows, and the failure view is found inside the list itself.
        assertEquals(0, list.adapter.getDataCount())
        val failure = list.findViewById<TextView>(R.id.tv_failure)
        assertEquals("加载不成功，错误: 0", failure.text.toString())

        (failure.parent as View).performClick()
        idle()
        layOut(list)
        // The retry asks for offset 0 again, hence two zeros, and this time it gets the first
        // page.
        assertEquals(listOf(0, 0), list.offsets)
        assertEquals(20, list.adapter.getDataCount())
        assertEquals("row 0", (list.getChildAt(0) as TextView).text)
    }

    class Item(val n: Int) : BaseObject<Item>() {
        /**
         * The id is the index as text, so each Item in a page has a distinct id.
         */
        override fun getObjectId() = n.toString()
    }

    /**
     * The oldest list works with RxJava 1 (rx.Observable). createRequest records every skip first,
     * including requests it then skips or fails.
     */
    class OldRows(context: Context, private val total: Int) : JikeRecyclerView<Item>(context) {
        val offsets = mutableListOf<Int>()
        var failNext = false
        /**
         * skipNext makes the next createRequest return null instead of an Observable.
         */
        var skipNext = false
        /**
         * When head is set, createHeadRequest serves it as a single emission. When it is null,
         * there is no head request.
         */
        var head: List<Item>? = null

        override fun createHeadRequest(skip: Int): rx.Observable<List<Item>>? = head?.let { rx.Observable.just(it) }

        override fun createRequest(skip: Int): rx.Observable<List<Item>>? {
            offsets += skip
            if (skipNext) {
                skipNext = false
                return null
            }
            if (failNext) {
                failNext = false
                return rx.Observable.error(IllegalStateException("server down"))
            }
            return rx.Observable.just((skip until minOf(skip + 20, total)).map { Item(it) })
        }
    }

    private fun showOldest(total: Int): Pair<JikeRefreshLayout<Item>, OldRows> {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val list = OldRows(activity, total)
        // The adapter uses the support library's RecyclerView.ViewHolder, the type the oldest
        // list's ListAdapter is declared with.
        list.adapter = object : ListAdapter<android.support.v7.widget.RecyclerView.ViewHolder, Item>() {
            override fun createItemHolder(parent: ViewGroup) =
                object : android.support.v7.widget.RecyclerView.ViewHolder(TextView(parent.context)) {}

            override fun bindItemHolder(holder: android.support.v7.widget.RecyclerView.ViewHolder, item: Item, position: Int) {
                (holder.itemView as TextView).text = "row ${item.n}"
            }
        }
        // The refresh layout takes the list through setRecyclerView and is what the activity
        // shows, so pulls go through it.
        val refresh = JikeRefreshLayout<Item>(activity)
        refresh.setRecyclerView(list)
        activity.setContentView(FrameLayout(activity).apply { addView(refresh, 1080, 600) })
        idle()
        return refresh to list
    }

    private fun scrollOldestToEnd(list: OldRows) {
        // Three rounds of scroll, idle and relayout give the list room to request pages at 20 and
        // 40. Any round after the short page must ask for nothing.
        repeat(3) {
            list.scrollBy(0, 100000)
            idle()
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY))
            list.layout(0, 0, 1080, 600)
            idle()
        }
    }

    @Test
    fun oldestListPullsPagesToAShortPageAndPullsAgain() {
        val (refresh, list) = showOldest(45)
        refresh.refreshIfIdle()
        idle()
        assertEquals(0, list.offsets.first())
        assertFalse(refresh.isRefreshing)

        scrollOldestToEnd(list)
        // pages from 0, 20 and 40; the last held 5 rows, fewer than a page, so no further load
        assertEquals(listOf(0, 20, 40), list.offsets)
        assertEquals(45, list.adapter!!.getDataCount())
        assertFalse(list.isLoading)
        // The last child shows row 44, so all 45 rows were bound and the list ends there.
        assertEquals("row 44", (list.getChildAt(list.childCount - 1) as TextView).text)

        refresh.refreshIfIdle()
        idle()
        // the pull starts again from 0 and its rows replace the 45 held (the list, near its end, may page on)
        assertEquals(listOf(0, 20, 40, 0), list.offsets.take(4))
        // The held count is the last requested offset plus 20. For example, offsets ending in the
        // pull's 0 give 20 rows, and a further page at 20 gives 40, because each full page adds 20
        // to the replaced set.
        assertEquals(list.offsets.last() + 20, list.adapter!!.getDataCount())
        assertFalse(refresh.isRefreshing)
    }

    @Test
    fun oldestListFailedPullEndsTheLoadAndTheNextPullLoads() {
        val (refresh, list) = showOldest(45)
        list.failNext = true
        refresh.refreshIfIdle()
        idle()
        // The failed request is the only one made. isLoading is cleared, so the list is not left
        // locked for the next pull.
        assertEquals(listOf(0), list.offsets)
        assertFalse(list.isLoading)
        assertFalse(refresh.isRefreshing)
        assertEquals(0, list.adapter!!.getDataCount())

        refresh.refreshIfIdle()
        idle()
        // offsets[1] is the second pull's request. It restarts from 0 and binds the first page.
        assertEquals(0, list.offsets[1])
        assertEquals("row 0", (list.getChildAt(0) as TextView).text)
    }

    @Test
    fun oldestListWithAHeadSkipsAPullWhoseRequestIsSkippedAndTheNextPullLoads() {
        val (refresh, list) = showOldest(45)
        // With head set, createHeadRequest returns a request, so each pull has a head part besides
        // the page.
        list.head = listOf(Item(100), Item(101))
        // the list's request skips this pull (returns no request): nothing loads and the list stays unlocked
        list.skipNext = true
        refresh.refreshIfIdle()
        idle()
        assertEquals(listOf(0), list.offsets)
        assertFalse(list.isLoading)
        // The skipped pull recorded its offset, but nothing was bound and the list is not left
        // loading.
        assertEquals(0, list.adapter!!.getDataCount())

        // the next pull merges the head rows in, then its page replaces them
        refresh.refreshIfIdle()
        idle()
        assertEquals(0, list.offsets[1])
        assertEquals("row 0", (list.getChildAt(0) as TextView).text)
        assertFalse(refresh.isRefreshing)
    }
}
