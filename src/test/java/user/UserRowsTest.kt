/*
 * Checks that several list adapters each show a row for one item, and that the dismissed-users
 * list drops a restored user even after that user's row has scrolled out of view. Each item is
 * parsed from JSON by the app's json service into the program's model and handed to its adapter
 * through setItems. The adapter is laid out in a RecyclerView that becomes the shared activity's
 * content, and the texts of the laid-out rows are then collected and matched. The second test
 * first installs the stub server and signs in, then clicks, scrolls and idles the main looper
 * until the list shrinks.
 */
package user

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import account.PhonePasswordLogin
import app.account.AccountAppLike
import app.bootstrap.JsonServiceHolder
import app.setting.mute.MuteListAdapter
import app.user.dismissed.DismissedUserAdapter
import app.gift2.GiftRecordViewHolder
import com.weltatix.jike.bu.jcoin.gift.GiftRecordListAdapter
import com.weltatix.jike.bu.jcoin.recharge.RechargeAdapter
import com.weltatix.jike.bu.jcoin.recharge.RechargeListHelper
import com.weltatix.jike.bu.storycalendar.StoryCalendarSectionAdapter
import com.weltatix.jike.library.data.client.TrackableItem
import com.weltatix.jike.library.data.server.meta.jcoin.GiftRecord
import com.weltatix.jike.library.data.server.meta.jcoin.Recharge
import com.weltatix.jike.library.data.server.meta.user.User
import com.weltatix.jike.library.data.server.response.story.StoryListResponse
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import com.weltatix.jike.R
import start.await
import stubserver.StubServer

/**
 * The muted and dismissed users, gift records, top-up options and story calendar show their rows: each adapter
 * inflates its row layout, its holder binds an item of the program's model and the row shows the item's text.
 */
@RunWith(RobolectricTestRunner::class)
class UserRowsTest {
    /**
     * One activity serves both tests: each new list becomes its content view and replaces the one
     * before.
     */
    private val activity: Activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
    private val json = JsonServiceHolder.getJsonService()
    /**
     * The gift and story JSON below embed this same user, which is why the gift row is expected to
     * show Alice.
     */
    private val user = """{"id":"u1","username":"alice","screenName":"Alice","briefIntro":"hello there"}"""

    @Test
    fun listsShowTheirItems() {
        val alice = json.fromJson(user, User::class.java)
        assertShows(rowTexts(DismissedUserAdapter(), alice), "Alice", "hello there")
        assertShows(rowTexts(MuteListAdapter(), alice), "Alice", "hello there")

        val gift = json.fromJson("""{"endowedAt":"2021-03-04T05:06:07.089Z","user":$user,
            "product":{"name":"Rose","price":10,"productId":"g1","lottieKey":"","picInfo":{"picUrl":"http://127.0.0.1:1/g.png"}}}""",
            GiftRecord::class.java)
        assertShows(rowTexts(GiftRecordListAdapter(GiftRecordViewHolder::class.java), gift), "Alice")

        val recharge = json.fromJson("""{"coins":60,"price":600,"productId":"p60"}""", Recharge::class.java)
        // A top-up option priced 600 is expected to show as ¥6, beside its 60 coins.
        assertShows(rowTexts(RechargeAdapter(RechargeListHelper.RechargeViewHolder::class.java), recharge), "60 币", "¥6")

        val stories = json.fromJson("""{"data":[{"id":"s1","createdAt":"2021-03-15T12:00:00.000Z","user":$user,
            "picture":{"key":"k1","picUrl":"http://127.0.0.1:1/s.png"}}]}""", StoryListResponse::class.java)
        val calendar = StoryCalendarSectionAdapter()
        // convertResponse turns the one story into section items, and single() fails unless
        // exactly one comes out; that item's row must show the month.
        assertShows(rowTexts(calendar, calendar.convertResponse(stories).data.single()), "3月")
    }

    @Test
    fun restoredUserLeavesTheDismissedListWhenItsRowWasScrolledAwayMeanwhile() {
        // Gives the stub server a phone account with this password, which the login below then
        // uses.
        val server = StubServer.shared().install()
        server.state().phoneAccount("86", "13800000078").password = "secret-8"
        await { AccountAppLike.servicesInstance.login(PhonePasswordLogin("86", "13800000078", "secret-8")) }
        server.state().register("row0", "secret-8")
        val users = (0 until 40).map { json.fromJson("""{"id":"row$it","username":"row$it","screenName":"Row $it"}""", User::class.java) }
        val adapter = DismissedUserAdapter()
        val list = RecyclerView(activity).apply { layoutManager = LinearLayoutManager(activity); this.adapter = adapter }
        activity.setContentView(list)
        adapter.setItems(users)
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)

        // "remove restrict" on the first row, then the list is scrolled down before the answer arrives
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.tvRemoveRestrict).performClick()
        // Ten scrolls of one screen height each move the first row off the screen before the
        // answer to the click is handled.
        repeat(10) { list.scrollBy(0, 1920) }
        // Idles the main looper every 10 ms until the adapter's list shrinks or 5 seconds pass. On
        // timeout the loop just ends, and the assertion below fails and shows the whole list.
        val until = System.currentTimeMillis() + 5_000
        while (adapter.data.size == users.size && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        // Only row0 may go, and the other 39 rows must keep their order.
        assertEquals(users.drop(1).map { it.id() }, adapter.data.map { it.id() })
    }

    /**
     * Each wanted string must equal one whole collected text; a text that only contains it does
     * not count.
     */
    private fun assertShows(texts: List<String>, vararg want: String) =
        want.forEach { assertTrue("$it in $texts", texts.contains(it)) }

    /** Lays the adapter out in a list holding [item] and returns the texts of the shown rows. */
    private fun <T : TrackableItem> rowTexts(adapter: adapter.BaseLoadMoreAdapter<*, T>, item: T): List<String> {
        val list = RecyclerView(activity).apply {
            layoutManager = LinearLayoutManager(activity)
            this.adapter = adapter
        }
        activity.setContentView(list)
        adapter.setItems(listOf(item))
        // laid out, then again once the posted work ran (a name's slices render once its view has a width), as shown
        repeat(2) {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            list.layout(0, 0, 1080, 1920)
            shadowOf(Looper.getMainLooper()).idle()
        }
        return texts(list)
    }

    /**
     * Collects texts depth-first in child order. Only TextViews marked VISIBLE give their text,
     * but groups are searched whatever their own visibility, so a visible TextView inside a GONE
     * group still counts.
     */
    private fun texts(v: View): List<String> = when {
        v is TextView && v.visibility == View.VISIBLE -> listOf(v.text.toString())
        v is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }
}
