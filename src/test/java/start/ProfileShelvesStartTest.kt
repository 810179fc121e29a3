/*
 * Seeds the stub server with medals, posts, topics, respects and stories, opens the matching
 * profile screens by deep link, Navigator or the main activity, and checks what they show or what
 * the server recorded. Server-side setup goes through ProfileSocialRoutes or PostingMediaRoutes
 * and always comes before the screen that reads it is opened. Results are read either as texts on
 * screen through textsShowing or as server state after waiting with until.
 */
package start

import android.view.View
import android.widget.EditText
import com.weltatix.jike.bu.personal.ui.PersonalViewPagerActivity
import com.weltatix.jike.bu.personal.ui.ProfileBadgeListActivity
import com.weltatix.jike.bu.personal.widget.PersonalHeaderView
import com.weltatix.jike.bu.respect.widget.RespectButtonView
import com.weltatix.jike.component.navigator.RgFragHubActivity
import app.api.StoryApi
import app.story.publish.StorySnapshot
import com.weltatix.jike.R
import com.weltatix.jike.bu.storycalendar.StoryCalendarFragment
import kotlinx.coroutines.rx2.awaitFirst
import route.Navigator
import java.io.File
import java.util.Calendar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import stubserver.PostingMediaRoutes
import stubserver.ProfileSocialRoutes

/**
 * What a profile keeps: its badges (jike://page.jk/user/medals), my collections (jike://page.jk/favorite), the respects sent
 * from it, another user's joined topics (jike://page.jk/subscribedTopics), those we share first, and my story calendar.
 */
class ProfileShelvesStartTest : ProfileSocialFlow() {
    /**
     * A getter, so the routes part is looked up on the server each time it is used.
     */
    private val routes get() = server.part(ProfileSocialRoutes::class.java)

    @Test
    fun badgeListShowsMyMedals() {
        val me = signIn("13800000601")
        routes.awardMedal(me, "早起鸟")
        routes.awardMedal(me, "摄影达人")

        val badges = open("jike://page.jk/user/medals", ProfileBadgeListActivity::class.java)

        assertTrue(textsShowing(badges, "早起鸟", "摄影达人").containsAll(listOf("早起鸟", "摄影达人")))
    }

    @Test
    fun myCollectionsListCollectedPosts() {
        val me = signIn("13800000602")
        val author = server.state().phoneAccount("86", "13800000603")
        val topic = server.state().addTopic("书签", "").get("id").asString
        val post = server.state().addPost(author, "银杏叶做的书签", topic, 39.9, 116.4)
        server.state().addPost(author, "没有收藏的一条", 39.9, 116.4)
        // Collected from the post's menu in the home feed.
        val top = launchUntil(com.weltatix.jike.bu.main.ui.MainActivity::class.java)!!
        textsShowing(top, "银杏叶做的书签")
        // From the RecommendFragment list, takes the one card that contains the post's text.
        val card = shownLists(top).single { it.javaClass.name.contains("RecommendFragment") }.let { list -> (0 until list.childCount).map { list.getChildAt(it) } }
            .first { c -> views(c).any { it is android.widget.TextView && it.text.toString() == "银杏叶做的书签" } }
        views(card).first { it.id == FeedCardMenuStartTest.MORE_BUTTON && it.isShown }.performClick()
        // The collect item is found by its drawable resource, ic_menu_un_collect, and its nearest
        // clickable ancestor gets the click, since the image itself need not take clicks.
        views(dialog().window!!.decorView).first { it is android.widget.ImageView && it.drawable != null && org.robolectric.Shadows.shadowOf(it.drawable).createdFromResId == R.drawable.ic_menu_un_collect }
            .let { v -> generateSequence(v) { it.parent as? View }.first { it.isClickable } }.performClick()
        // The collection is confirmed on the server before the favorites page is opened, so that
        // page's load includes it.
        assertTrue(until { routes.hasCollected(me, post.get("id").asString) })

        val page = open("jike://page.jk/favorite", RgFragHubActivity::class.java)

        val texts = textsShowing(page, "银杏叶做的书签")
        assertTrue(texts.toString(), texts.contains("银杏叶做的书签") && !texts.contains("没有收藏的一条"))
    }

    @Test
    fun respectSentFromOthersProfile() {
        // The feature is enabled on the account before sign-in.
        server.state().phoneAccount("86", "13800000604").enabledFeatures.add("user-respect")
        signIn("13800000604")
        val other = server.state().phoneAccount("86", "13800000605")
        val page = open("jike://page.jk/user/" + other.username, PersonalViewPagerActivity::class.java)
        textsShowing(page, other.screenName)
        val header = find<PersonalHeaderView>(page.window.decorView)

        find<RespectButtonView>(header).performClick()
        // A first-use dialog has to be dismissed before the respect input shows.
        tapInDialog("我知道了")
        // On failure, the message lists the last six server requests.
        assertTrue(server.requests().takeLast(6).toString(), until { dialog().isShowing && views(dialog().window!!.decorView).any { it is EditText } })
        find<EditText>(dialog().window!!.decorView).setText("照片拍得真好")
        dialog().findViewById<View>(R.id.layerSubmit).performClick()
        assertTrue(until { routes.respectsReceived(other).isNotEmpty() })
        assertEquals(listOf("照片拍得真好"), routes.respectsReceived(other))
    }

    @Test
    fun othersJoinedTopicsShowTheOnesWeShareFirst() {
        val me = signIn("13800000606")
        val other = server.state().phoneAccount("86", "13800000607")
        for (name in listOf("胶片摄影", "城市骑行", "深夜食堂")) {
            val topic = server.state().addTopic(name, "http://127.0.0.1:1/topic.png").get("id").asString
            server.state().subscribe(other, topic)
            if (name != "深夜食堂") server.state().subscribe(me, topic)
        }

        val page = open("jike://page.jk/subscribedTopics?id=" + other.username, RgFragHubActivity::class.java)

        val texts = textsShowing(page, "胶片摄影", "城市骑行", "深夜食堂")
        // Beyond the three names, some text has to start with the shared-topics heading 你们共同的圈子.
        assertTrue(texts.toString(), texts.containsAll(listOf("胶片摄影", "城市骑行", "深夜食堂")) && texts.any { it.startsWith("你们共同的圈子") })
    }

    @Test
    fun storyCalendarShowsMyStoriesByMonthThreeToARow() {
        signIn("13800000608")
        // Four stories are added, each backed by its own one-byte file, and each addStory is
        // awaited before the next.
        for (i in 1..4) {
            val key = server.part(PostingMediaRoutes::class.java).addFile(byteArrayOf(i.toByte()))
            await { StoryApi.addStory(StorySnapshot.fromPictureFile(File("$key.jpg")), key).awaitFirst() }
        }

        Navigator.openFragment(app, StoryCalendarFragment::class.java)
        val calendar = startNext(RgFragHubActivity::class.java)

        // The stories are added just now, so the calendar's label is the current month, counted
        // from 1.
        val month = "${Calendar.getInstance().get(Calendar.MONTH) + 1}月"
        assertTrue(textsShowing(calendar, month).contains(month))
        val rows = views(calendar.window.decorView).filter { it.id == R.id.ivPic1 && it.isShown }.map { it.parent as View }.toList()
        // Rows are found through their visible first picture. With three places to a row, four
        // stories fill one row and put one in the next, which gives [3, 1].
        assertEquals(listOf(3, 1), rows.map { row -> listOf(R.id.ivPic1, R.id.ivPic2, R.id.ivPic3).count { row.findViewById<View>(it).isShown } })
    }
}
