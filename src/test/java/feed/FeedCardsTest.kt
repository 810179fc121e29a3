/*
 * Renders FeedAdapter rows from JSON on a real RecyclerView at a fixed size and collects the text
 * that shows. items reads a JSON array through the app's JSON service as TypeNeo, whose "type"
 * field chooses each row's kind. signIn must come first: it sets up the stub server account, logs
 * in and prepares the account service. shownTexts then builds a themed list on an activity,
 * attaches the adapter before filling it, runs the main looper, lays the list out and walks the
 * view tree.
 */
package feed

import android.app.Activity
import android.os.Looper
import android.view.ContextThemeWrapper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import account.PhonePasswordLogin
import app.account.AccountAppLike
import app.account2.AccountService
import app.bootstrap.JsonServiceHolder
import app.feed.ui.FeedAdapter
import app.init.ServiceRegistry
import com.weltatix.jike.R
import com.weltatix.jike.library.data.client.TrackableItem
import com.weltatix.jike.library.data.server.meta.type.TypeNeo
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import start.await
import stubserver.StubServer

/**
 * The feed lists: the following feed's adapter shows section rows, reposts, town posts and
 * bulletins through their holders' layouts.
 */
@RunWith(RobolectricTestRunner::class)
class FeedCardsTest {

    /**
     * The original post is nested as the repost's "target" below.
     */
    private val post = """{"type":"ORIGINAL_POST","id":"p1","content":"the original",
        "user":{"id":"u1","username":"alice","screenName":"Alice"}}"""

    private val repost = """{"type":"REPOST","id":"r1","content":"worth a look",
        "user":{"id":"u2","username":"bob","screenName":"Bob"},"target":$post}"""

    /**
     * Reads the array with TypeNeo as the element type; each entry's "type" field decides what
     * item it becomes.
     */
    private fun items(json: String): List<TrackableItem> =
        JsonServiceHolder.getJsonService().listFromJson(json, TypeNeo::class.java)

    /** The feeds show to a signed-in user (a card asks whether its post is the user's own). */
    private fun signIn() {
        // Adds a phone account with a password to the stub server, then waits for login and for
        // the account service to prepare.
        val server = StubServer.shared().install()
        server.state().phoneAccount("86", "13800000077").password = "secret-7"
        await { AccountAppLike.servicesInstance.login(PhonePasswordLogin("86", "13800000077", "secret-7")) }
        await { ServiceRegistry.requireService(AccountService::class).prepare(false) }
    }

    /** Lays the adapter's rows out in a list on screen and gives the texts that show. */
    private fun shownTexts(adapter: RecyclerView.Adapter<*>, fill: () -> Unit): List<String> {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // Views are made with the app theme so layouts that use its attributes can inflate.
        val context = ContextThemeWrapper(activity, R.style.JikeTheme)
        val list = RecyclerView(context).apply { layoutManager = LinearLayoutManager(context) }
        activity.setContentView(list)
        list.adapter = adapter
        // Items are added after the adapter is attached, so the list gets the change; idling runs
        // any updates it posted before layout.
        fill()
        shadowOf(Looper.getMainLooper()).idle()
        // A fixed 1080 by 1920 size is given, since the RecyclerView only makes and lays out rows
        // for the space it is measured to.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        return texts(list)
    }

    /**
     * Depth first, in child order: a view that is not shown (itself or through a parent) gives
     * nothing, a TextView gives its text, and other leaf views give nothing.
     */
    private fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun followingFeedShowsItsCards() {
        signIn()
        val adapter = FeedAdapter()
        // One picture object is used for the broadcast's picture and brand and for the bulletin's
        // picture.
        val pic = """{"picUrl":"https://img/1.jpg","width":64,"height":48}"""
        val texts = shownTexts(adapter) {
            adapter.setItems(items("""[{"type":"SECTION_HEADER","id":"h1","title":"Picked for you"},$repost,
                {"type":"TOWN","id":"t1","user":{"id":"u3","screenName":"Carol"},"actionDescription":"checked in",
                 "content":"at the square","link":"https://town/1","createdAt":"2021-03-04T05:06:07.089Z",
                 "broadcast":{"picture":$pic,"brand":$pic,"content":"Tea house","user":{"id":"u4","screenName":"Dan"},
                  "actionDescription":"opened","link":"https://town/b1"}},
                {"type":"BULLETIN","id":"b1","picture":$pic,"content":"New stickers","button":{"text":"Try"}},
                {"type":"SECTION_FOOTER","id":"f1","content":"See all","sectionViewType":"PLAIN"}]"""))
        }
        // Each of these must be the whole text of some shown TextView.
        for (shown in listOf("Picked for you", "Tea house", "New stickers", "Try", "See all")) {
            assertTrue("$shown in $texts", shown in texts)
        }
        // The repost's text is matched as a substring, not as a whole text.
        assertTrue(texts.toString(), texts.any { "worth a look" in it })
    }

    @Test
    fun repostWithoutTextShowsInTheFeed() {
        signIn()
        val adapter = FeedAdapter()
        val texts = shownTexts(adapter) {
            adapter.setItems(items("""[{"type":"SECTION_HEADER","id":"h1","title":"Picked for you"},
                {"type":"REPOST","id":"r2","user":{"id":"u2","username":"bob","screenName":"Bob"},"target":$post}]"""))
        }
        // With no repost text, the header must still show, so laying out the repost row does not
        // fail.
        assertTrue(texts.toString(), "Picked for you" in texts)
    }
}
