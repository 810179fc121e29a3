/*
 * Checks that result adapters from search, topic lists and user topics render server-model items
 * as visible text. An init block sets up the JSON service before the fields parse the topic,
 * hashtag and user-section fixtures. Each adapter goes through shownTexts, which attaches it to a
 * RecyclerView in a test activity, lays it out at a fixed size and gathers the text of every
 * visible TextView. The asserts check that texts are contained, not that lists match exactly, so
 * extra labels in a row do not break them.
 */
package search

import android.app.Application
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import adapter.BaseLoadMoreAdapter
import app.bootstrap.JsonServiceHolder
import app.services.ServiceLocator
import app.util.AppContext
import com.weltatix.jike.bu.search.ui.SearchResultListPresenter
import com.weltatix.jike.bu.search.ui.registerTypes
import com.weltatix.jike.library.data.server.meta.topic.Topic
import com.weltatix.jike.library.data.server.meta.hashtag.HashTag
import com.weltatix.jike.library.data.server.meta.ListUser
import com.weltatix.jike.bu.main.ui.SimpleTopicListFragment
import com.weltatix.jike.bu.user.ui.UserTopicListFragment
import feed2.SectionAdapter
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import app.dialog.UiKitTest.Screen
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import android.os.Looper

/**
 * Topic, hashtag and user-section result rows: each adapter inflates its row layout, binds a result from the server
 * model and shows the result's text.
 */
@RunWith(RobolectricTestRunner::class)
class SearchResultRowsTest {

    /**
     * Kotlin runs init blocks and property initializers in declaration order, so this must come
     * before the fields below, which parse JSON through the service.
     */
    init {
        AppContext.setApp(ApplicationProvider.getApplicationContext<Application>())
        JsonServiceHolder.init(16)
        // The same service instance is also registered under the key "json" in ServiceLocator.
        ServiceLocator.register("json", JsonServiceHolder.getJsonService())
    }

    /**
     * JUnit creates a new test instance per test, so each test gets a freshly set-up activity.
     */
    private val activity = Robolectric.buildActivity(Screen::class.java).setup().get()

    /**
     * The type field in each fixture names the model the JSON describes, matching the class it is
     * parsed into.
     */
    private val topic: Topic = JsonServiceHolder.getJsonService()
        .fromJson("""{"type":"TOPIC","id":"t1","content":"Cats","subscribersCount":3}""", Topic::class.java)

    private val hashTag: HashTag = JsonServiceHolder.getJsonService()
        .fromJson("""{"type":"HASHTAG","id":"h1","content":"#cats","description":"Cat pictures"}""", HashTag::class.java)

    /**
     * A user section holding one nested user item; the entity rows are expected to show that
     * user's screen name.
     */
    private val users: ListUser = JsonServiceHolder.getJsonService().fromJson(
        """{"type":"USER_SECTION","id":"s1","items":[{"type":"USER","id":"u1","username":"alice","screenName":"Alice"}]}""",
        ListUser::class.java)

    /** The texts of the rows the list shows once the adapter holds [items]. */
    @Suppress("UNCHECKED_CAST")
    private fun <T> shownTexts(adapter: BaseLoadMoreAdapter<*, *>, items: List<T>): List<String> {
        // A new RecyclerView replaces the content view on each call, so rows from an earlier
        // adapter are never collected.
        val list = RecyclerView(activity).apply { layoutManager = LinearLayoutManager(activity) }
        activity.setContentView(list)
        list.adapter = adapter
        (adapter as BaseLoadMoreAdapter<*, Any?>).setItems(items as List<Nothing>)
        // Idling runs any adapter work posted to the main thread before layout.
        shadowOf(Looper.getMainLooper()).idle()
        // An explicit measure and layout at 1080 by 1920 makes the RecyclerView create and bind
        // its rows; only rows that fit in that height are collected.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        val texts = mutableListOf<String>()
        // Depth-first walk; visibility is checked on each TextView alone, so a visible TextView
        // under a hidden parent is still collected.
        fun collect(v: View) {
            if (v is TextView && v.visibility == View.VISIBLE) texts += v.text.toString()
            if (v is ViewGroup) for (i in 0 until v.childCount) collect(v.getChildAt(i))
        }
        collect(list)
        return texts
    }

    @Test
    fun topicHashTagAndUserRowsShowTheirResults() {
        // Search's topic rows: the TypeNeo row (TopicViewHolder2), the compact row and the entity rows
        // (TopicBindingViewHolder, HashTagViewHolder, ListUserViewHolder's user cells).
        assertTrue(shownTexts(SearchResultListPresenter.SearchTypeNeoAdapter(), listOf(topic)).contains("Cats"))
        assertTrue(shownTexts(SearchResultListPresenter.CompactTypeNeoAdapter(), listOf(topic)).contains("Cats"))
        // registerTypes is applied to the SectionAdapter before use, so it can build topic,
        // hashtag and user-section rows from one list.
        val entities = shownTexts(SectionAdapter().apply { registerTypes() }, listOf(topic, hashTag, users))
        // The collected texts go into the failure message to show what was actually rendered.
        assertTrue(entities.toString(), entities.containsAll(listOf("Cats", "Cat pictures", "Alice")))
        // The same topic rows in a topic list opened by ids and in a user's topics.
        assertTrue(shownTexts(SimpleTopicListFragment.TopicListAdapter(), listOf(topic)).contains("Cats"))
        assertTrue(shownTexts(UserTopicListFragment.TopicListAdapter(), listOf(topic)).contains("Cats"))
    }
}
