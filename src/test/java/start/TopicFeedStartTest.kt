package start

import android.app.Activity
import android.net.Uri
import android.view.View
import android.widget.TextView
import app.router.Router
import com.weltatix.jike.R
import com.weltatix.jike.bu.main.ui.topicdetail.TopicActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Opens [link] through the app's router and starts the screen it names, which must be [screen]. */
fun <T : Activity> openLink(link: String, screen: Class<T>): T {
    val app = RuntimeEnvironment.getApplication()
    Router.handleUri(app, Uri.parse(link), null)
    val intent = shadowOf(app).nextStartedActivity
    assertEquals(screen.name, intent.component?.className)
    return StartDriver.buildActivity(screen, intent).setup().get()
}

/** Starts the next screen the app starts (following its own starts), within 20 s. */
fun nextScreen(): Activity {
    val app = RuntimeEnvironment.getApplication()
    var intent: android.content.Intent? = null
    assertTrue("no screen started", until { intent = shadowOf(app).nextStartedActivity; intent != null })
    val activity = StartDriver.buildActivity(Class.forName(intent!!.component!!.className).asSubclass(Activity::class.java), intent).setup().get()
    StartDriver.reportOpenGlEs2(activity)
    return activity
}

/** Taps the shown view whose text is [text] (through its nearest clickable ancestor), on [root]. */
fun tapText(root: View, text: String) {
    assertTrue("no $text on screen", until { views(root).any { it is TextView && it.text.toString() == text && it.isShown } })
    views(root).filter { it is TextView && it.text.toString() == text && it.isShown }
        .firstNotNullOf { v -> generateSequence(v) { it.parent as? View }.firstOrNull { it.hasOnClickListeners() } }.performClick()
    shadowOf(android.os.Looper.getMainLooper()).idle()
}

/** A topic's page: its square tab lists the topic's posts; joining and leaving it changes the server's subscription and count; its members' list; its story wall tab. */
@org.robolectric.annotation.Config(qualifiers = "w360dp-h780dp")
class TopicFeedStartTest : StartFlow() {
    @Test
    fun joinAndLeaveTopic() {
        val account = signIn("13800000201")
        val topic = server.state().addTopic("周末去哪儿", "http://127.0.0.1:1/topic.png").get("id").asString
        server.state().addPost(server.state().phoneAccount("86", "13800000202"), "山里的枫叶红了", topic, 39.9, 116.4)
        val page = openLink("jike://page.jk/topic/$topic", TopicActivity::class.java)
        val texts = textsShowing(page, "广场", "山里的枫叶红了", "加入")
        assertTrue(texts.toString(), texts.containsAll(listOf("广场", "山里的枫叶红了", "加入")))

        tapText(page.window.decorView, "加入")
        assertTrue(until { topic in account.subscribedTopics })
        // Opened again, the page shows what the server keeps: one member, and a member's share button.
        val again = openLink("jike://page.jk/topic/$topic", TopicActivity::class.java)
        assertTrue(textsShowing(again, "分享", "1人加入").containsAll(listOf("分享", "1人加入")))

        // Leaving asks first.
        tapText(page.window.decorView, "已加入")
        tapText(ShadowDialog.getLatestDialog().window!!.decorView, page.getString(R.string.subscription_menu_cancel_sub))
        assertTrue(until { topic !in account.subscribedTopics })
        assertTrue(textsShowing(page, "加入").contains("加入"))
    }

    /** A topic the server does not know: the page shows the load's error, and the refusal reaches no default handler. */
    @Test
    fun unknownTopicShowsTheError() {
        signIn("13800000208")
        val errors = mutableListOf<Throwable>()
        io.reactivex.plugins.RxJavaPlugins.setErrorHandler { errors += it }
        try {
            val page = openLink("jike://page.jk/topic/no-such-topic", TopicActivity::class.java)
            assertTrue("no error shown", until { StartDriver.visibleTexts(page).any { it.startsWith("加载不成功，错误: 404") } })
            assertEquals("the failed load crashes the app", emptyList<Throwable>(), errors)
        } finally {
            io.reactivex.plugins.RxJavaPlugins.setErrorHandler(null)
        }
    }

    /** Joining while the server is out of service: the button goes back to 加入, and the failure reaches no default handler. */
    @Test
    fun failedJoinPutsTheLabelBack() {
        val account = signIn("13800000209")
        val topic = server.state().addTopic("雨天读书", "http://127.0.0.1:1/topic.png").get("id").asString
        val page = openLink("jike://page.jk/topic/$topic", TopicActivity::class.java)
        assertTrue(textsShowing(page, "加入").contains("加入"))
        val errors = mutableListOf<Throwable>()
        io.reactivex.plugins.RxJavaPlugins.setErrorHandler { errors += it }
        server.state().setOutage(true)
        try {
            tapText(page.window.decorView, "加入")
            assertTrue(until { server.requests().any { it.contains("/users/topics/changeSubscriptionStatus -> 503") } })
            assertTrue("the label stays 已加入", until { views(page.window.decorView).none { it is TextView && it.text.toString() == "已加入" && it.isShown } })
            assertEquals("the failed join crashes the app", emptyList<Throwable>(), errors)
        } finally {
            server.state().setOutage(false)
            io.reactivex.plugins.RxJavaPlugins.setErrorHandler(null)
        }
        assertTrue(topic !in account.subscribedTopics)
    }

    @Test
    fun membersListFromTheTopicHeader() {
        signIn("13800000203")
        val topic = server.state().addTopic("城市骑行", "http://127.0.0.1:1/topic.png").get("id").asString
        val member = server.state().phoneAccount("86", "13800000204")
        member.subscribedTopics.add(topic)
        val page = openLink("jike://page.jk/topic/$topic", TopicActivity::class.java)
        // The header's members line opens the topic's members.
        tapText(page.window.decorView, "圈子成员 1")
        val members = nextScreen()
        assertTrue(textsShowing(members, "圈子介绍", member.screenName).containsAll(listOf("圈子介绍", member.screenName)))
    }

    @Test
    fun storyWallTabListsMembersStories() {
        signIn("13800000205")
        val topic = server.state().addTopic("城市夜景", "http://127.0.0.1:1/topic.png").get("id").asString
        val member = server.state().phoneAccount("86", "13800000206")
        val outsider = server.state().phoneAccount("86", "13800000207")
        server.state().subscribe(member, topic)
        server.state().addPost(outsider, "外滩的灯亮了", topic, 39.9, 116.4)
        val stories = server.part(stubserver.PostingMediaRoutes::class.java)
        stories.addStory(member, false, "http://127.0.0.1:1/s1.png", null, false)
        stories.addStory(outsider, false, "http://127.0.0.1:1/s2.png", null, false)
        val page = openLink("jike://page.jk/topic/$topic", TopicActivity::class.java)
        assertTrue(textsShowing(page, "外滩的灯亮了", "故事墙").containsAll(listOf("外滩的灯亮了", "故事墙")))

        // The story wall tab shows the members' stories (each under its author's name), not others'; a finger scrolls to the names.
        tapTab(page, "故事墙")
        val wall = shownLists(page).single { it.javaClass.name.contains("StoryWall") }
        val texts = mutableSetOf<String>()
        assertTrue(texts.toString(), until { texts += StartDriver.visibleTexts(page); (member.screenName in texts).also { if (!it) drag(wall, -300) } })
        assertTrue(texts.toString(), outsider.screenName !in texts && "外滩的灯亮了" !in texts)
    }
}
