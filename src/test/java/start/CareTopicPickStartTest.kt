package start

import app.api.HomemadeFeedRequests
import com.weltatix.jike.bu.care.CareFilterView
import com.weltatix.jike.bu.care.topic.CareTopicActivity
import com.weltatix.jike.bu.main.ui.MainActivity
import kotlinx.coroutines.rx2.await
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** The care filter's topic picker lists the server's hot topics; the picked topic joins the filter, and Save keeps it on the server. */
@org.robolectric.annotation.Config(qualifiers = "w360dp-h780dp")
class CareTopicPickStartTest : StartFlow() {
    @Test
    fun pickedTopicIsSavedInTheFilter() {
        server.state().phoneAccount("86", "13800000711").preferences.addProperty("exploreHomemadeFeedPageOn", true)
        signIn("13800000711")
        val topic = server.state().addTopic("露营", "http://127.0.0.1:1/a.png").get("id").asString
        await { HomemadeFeedRequests.upsertHomemadeFilter("", emptyList(), emptyList(), listOf("烧烤")).await() }
        val top = launchUntil(MainActivity::class.java)!!
        tapTab(top, "只看")
        assertTrue(until { views(top.window.decorView).any { it.id == CareFeedStartTest.CARE_HEADER && it.isShown } })
        views(top.window.decorView).first { it.id == CareFeedStartTest.CARE_HEADER && it.isShown }.performClick()
        val page = nextScreen()
        // The topics' row (the first filter row) opens the picker once the page shows the saved filter.
        assertTrue(until { views(page.window.decorView).any { it is CareFilterView && it.isShown && it.hasOnClickListeners() } })
        views(page.window.decorView).first { it is CareFilterView }.performClick()
        val picker = nextScreen()
        assertEquals(CareTopicActivity::class.java, picker.javaClass)
        // The hot category and its topics show; tapping a topic hands it back.
        tapText(picker.window.decorView, "露营")
        assertTrue(until { picker.isFinishing })
        shadowOf(page).receiveResult(picker.intent, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
        tapText(page.window.decorView, "保存")
        assertTrue(until { page.isFinishing })
        assertEquals(listOf(topic), await { HomemadeFeedRequests.fetchFilterList().await() }.topics.map { it.id() })
    }
}
