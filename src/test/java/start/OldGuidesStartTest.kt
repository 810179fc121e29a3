package start

import account.PhonePasswordLogin
import app.account.AccountAppLike
import com.weltatix.jike.R
import com.weltatix.jike.business.main.ui.Guide2Activity
import com.weltatix.jike.business.main.ui.GuidePagerActivity
import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import stubserver.OldScreensRoutes

/** The old first-start guides, each opened as its code reads it. */
class OldGuidesStartTest : StartFlow() {

    /** The guide pager shows the server's hobby tags, then the topics of the tags picked; the topics kept are subscribed on the server with the tags. */
    @Test
    @org.robolectric.annotation.Config(qualifiers = "h1600dp") // the layout's two pagers share the height
    fun guidePagerShowsTheTagsTopicsAndSubscribes() {
        val me = server.state().phoneAccount("86", "13800000190").also { it.password = "secret-190" }
        await { AccountAppLike.servicesInstance.login(PhonePasswordLogin("86", "13800000190", "secret-190")) }
        val state = server.state()
        val football = state.addTopic("周末足球", "http://127.0.0.1:1/ball.png").get("id").asString
        val camera = state.addTopic("胶片相机", "http://127.0.0.1:1/film.png").get("id").asString
        val knit = state.addTopic("编织小组", "http://127.0.0.1:1/knit.png").get("id").asString
        val routes = server.part(OldScreensRoutes::class.java)
        val male = routes.addHobbyTag("GENDER", "男生", "MALE", football).get("id").asString
        routes.addHobbyTag("GENDER", "女生", "FEMALE", knit)
        val photo = routes.addHobbyTag("HOBBY", "摄影", null, camera).get("id").asString
        listOf("音乐", "旅行", "美食", "读书", "电影").forEach { routes.addHobbyTag("HOBBY", it, null, knit) }

        val screen = StartDriver.buildActivity(GuidePagerActivity::class.java).setup().get()
        val next = screen.findViewById<View>(R.id.lay_btn)
        val pager = screen.findViewById<android.view.ViewGroup>(R.id.pager)
        // the pager scrolls a frame at each draw, which Robolectric doesn't do: each check draws one
        fun shows(vararg texts: String) = until { pager.computeScroll(); StartDriver.visibleTexts(screen).containsAll(texts.toList()) }
        screen.findViewById<View>(R.id.tv_male).performClick()
        assertTrue(until { next.isEnabled })
        next.performClick()
        assertTrue(StartDriver.visibleTexts(screen).toString(), shows("摄影", "电影"))
        screen.findViewById<View>(R.id.tv_1).performClick()
        next.performClick()
        assertTrue(StartDriver.visibleTexts(screen).toString(), shows("周末足球", "胶片相机"))
        assertTrue(!StartDriver.visibleTexts(screen).contains("编织小组"))
        textView(screen.window.decorView, "周末足球")!!.performClick()
        next.performClick()
        assertTrue(until { me.subscribedTopics.contains(camera) && screen.isFinishing })
        assertTrue(!me.subscribedTopics.contains(football))
        assertEquals(listOf(male, photo), routes.pickedHobbyTags(me))
    }
}

/** The guide pager's topics page when its request fails, with a server of its own (the pager's test needs exactly its two gender tags). */
class OldGuideTopicsRetryStartTest : StartFlow() {

    /** The topics fail to load while the server is out of service: the page shows a retry row, whose tap lists them once the server is back. */
    @Test
    @org.robolectric.annotation.Config(qualifiers = "h1600dp")
    fun guidePagerTopicsThatFailToLoadShowARetryRow() {
        server.state().phoneAccount("86", "13800000192").also { it.password = "secret-192" }
        await { AccountAppLike.servicesInstance.login(PhonePasswordLogin("86", "13800000192", "secret-192")) }
        val football = server.state().addTopic("周末足球", "http://127.0.0.1:1/ball.png").get("id").asString
        val routes = server.part(OldScreensRoutes::class.java)
        routes.addHobbyTag("GENDER", "男生", "MALE", football)
        routes.addHobbyTag("GENDER", "女生", "FEMALE")

        val screen = StartDriver.buildActivity(GuidePagerActivity::class.java).setup().get()
        val next = screen.findViewById<View>(R.id.lay_btn)
        val pager = screen.findViewById<android.view.ViewGroup>(R.id.pager)
        fun shows(text: String) = until { pager.computeScroll(); StartDriver.visibleTexts(screen).contains(text) }
        screen.findViewById<View>(R.id.tv_male).performClick()
        assertTrue(until { next.isEnabled })
        next.performClick()
        server.state().setOutage(true)
        next.performClick()
        assertTrue(StartDriver.visibleTexts(screen).toString(), shows("加载失败，点击重试"))
        server.state().setOutage(false)
        textView(screen.window.decorView, "加载失败，点击重试")!!.performClick()
        assertTrue(StartDriver.visibleTexts(screen).toString(), shows("周末足球"))
        assertTrue(next.isEnabled)
    }
}

/** The older hobby guide, with a server of its own (the pager's test needs exactly its six hobby tags). */
class OldHobbyGuideStartTest : StartFlow() {

    /** The hobby guide shows the hobby tags under the gender picked; the tags picked go to the server and the main screen opens. */
    @Test
    fun hobbyGuideSendsThePickedTagsAndOpensTheMainScreen() {
        val me = server.state().phoneAccount("86", "13800000191").also { it.password = "secret-191" }
        await { AccountAppLike.servicesInstance.login(PhonePasswordLogin("86", "13800000191", "secret-191")) }
        val routes = server.part(OldScreensRoutes::class.java)
        routes.addHobbyTag("GENDER", "女生", "FEMALE")
        val male = routes.addHobbyTag("GENDER", "男生", "MALE").get("id").asString
        val hiking = routes.addHobbyTag("HOBBY", "徒步", null).get("id").asString
        routes.addHobbyTag("HOBBY", "滑雪", null)

        val screen = StartDriver.buildActivity(Guide2Activity::class.java).setup().get()
        screen.findViewById<View>(R.id.lay_male).performClick()
        assertTrue(StartDriver.visibleTexts(screen).toString(), until { StartDriver.visibleTexts(screen).containsAll(listOf("徒步", "滑雪")) })
        textView(screen.window.decorView, "徒步")!!.performClick()
        screen.findViewById<View>(R.id.tv_next).performClick()
        assertTrue(until { screen.isFinishing })
        // the gender's own tag, then the tag picked
        assertEquals(listOf(male, hiking), routes.pickedHobbyTags(me))
        assertEquals(com.weltatix.jike.bu.main.ui.MainActivity::class.java.name,
            org.robolectric.Shadows.shadowOf(screen).nextStartedActivity.component?.className)
    }

}

private fun textView(v: View, text: String): View? {
    if (v is android.widget.TextView && v.text.toString() == text) return v
    if (v is android.view.ViewGroup) for (i in 0 until v.childCount) textView(v.getChildAt(i), text)?.let { return it }
    return null
}
