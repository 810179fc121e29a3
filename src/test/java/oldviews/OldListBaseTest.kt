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
 * failed refresh showing the failure view, whose tap loads again.
 */
@RunWith(RobolectricTestRunner::class)
class OldListBaseTest {

    class Row(val n: Int) : ClientData(), PageNameAware {
        override fun setPageName(pageName: String, pageId: String) {}
    }

    class RowHolder(view: TextView, host: ViewHolderHost<*>) : JViewHolder<Row>(view, host) {
        override fun bindData(data: Row, position: Int) {
            (itemView as TextView).text = "row ${data.n}"
        }
    }

    class Rows(context: Context, private val total: Int) : JRecyclerView<Row>(context, null, 0) {
        val offsets = mutableListOf<Int>()
        var failNext = false

        override fun fetchData(offset: Int): Observable<List<Row>> {
            offsets += offset
            if (failNext) {
                failNext = false
                return Observable.error(IllegalStateException("server down"))
            }
            return Observable.just((offset until minOf(offset + 20, total)).map { Row(it) })
        }
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))

    private fun show(total: Int): Rows {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        activity.setTheme(R.style.JikeTheme)
        val list = Rows(activity, total)
        list.adapter = object : JAdapter<RowHolder, Row>() {
            override fun createHolder(parent: ViewGroup) = RowHolder(TextView(parent.context), this)
        }
        activity.setContentView(FrameLayout(activity).apply { addView(list, 1080, 600) })
        idle()
        return list
    }

    private fun layOut(list: Rows) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 600)
        idle()
    }

    private fun scrollToEnd(list: Rows) {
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
        assertEquals(listOf(0), list.offsets)
        assertEquals(20, list.adapter.getDataCount())
        assertTrue(list.adapter.hasMore())

        // scrolling to the end of the rows asks for the next page
        scrollToEnd(list)
        scrollToEnd(list)
        assertEquals(listOf(0, 20, 40), list.offsets)
        assertEquals(45, list.adapter.getDataCount())
        // the last page held 5 rows, not more than half a page: the list has no more
        assertFalse(list.adapter.hasMore())
        scrollToEnd(list)
        assertEquals(listOf(0, 20, 40), list.offsets)
        list.scrollToPosition(0)
        layOut(list)
        assertEquals("row 0", (list.getChildAt(0) as TextView).text)
    }

    @Test
    fun failedRefreshShowsTheFailureViewAndItsTapLoadsAgain() {
        val list = show(45)
        list.failNext = true
        list.reload()
        idle()
        layOut(list)
        assertEquals(0, list.adapter.getDataCount())
        val failure = list.findViewById<TextView>(R.id.tv_failure)
        assertEquals("加载不成功，错误: 0", failure.text.toString())

        (failure.parent as View).performClick()
        idle()
        layOut(list)
        assertEquals(listOf(0, 0), list.offsets)
        assertEquals(20, list.adapter.getDataCount())
        assertEquals("row 0", (list.getChildAt(0) as TextView).text)
    }
}
