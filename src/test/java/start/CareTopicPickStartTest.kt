package start

import app.api.HomemadeFeedRequests
import android.widget.EditText
import com.weltatix.jike.R
import com.weltatix.jike.bu.care.CareFilterView
import com.weltatix.jike.bu.care.topic.CareTopicActivity
import com.weltatix.jike.bu.main.ui.MainActivity
import kotlinx.coroutines.rx2.await
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** The care filter page: the topic picker lists the server's hot topics and the picked topic joins the filter; a typed keyword joins it once the server accepts it; Save keeps them on the server. */
@org.robolectric.annotation.Config(qualifiers = "w360dp-h780dp")
class CareTopicPickStartTest : StartFlow() {
    /** The filter page, opened from the care tab's header, once it shows the saved filter. */
    private fun openFilterPage(): android.app.Activity {
        val top = launchUntil(MainActivity::class.java)!!
        tapTab(top, "只看")
        assertTrue(until { views(top.window.decorView).any { it.id == CareFeedStartTest.CARE_HEADER && it.isShown } })
        views(top.window.decorView).first { it.id == CareFeedStartTest.CARE_HEADER && it.isShown }.performClick()
        val page = nextScreen()
        assertTrue(until { views(page.window.decorView).any { it is android.widget.TextView && it.isShown && it.text.toString() == "烧烤" } })
        return page
    }

    @Test
    fun pickedTopicIsSavedInTheFilter() {
        server.state().phoneAccount("86", "13800000711").preferences.addProperty("exploreHomemadeFeedPageOn", true)
        signIn("13800000711")
        val topic = server.state().addTopic("露营", "http://127.0.0.1:1/a.png").get("id").asString
        await { HomemadeFeedRequests.upsertHomemadeFilter("", emptyList(), emptyList(), listOf("烧烤")).await() }
        val page = openFilterPage()
        // The topics' row (the first filter row) opens the picker.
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

    @Test
    fun typedKeywordIsSavedInTheFilter() {
        server.state().phoneAccount("86", "13800000712").preferences.addProperty("exploreHomemadeFeedPageOn", true)
        signIn("13800000712")
        // The manifest's androidx.startup provider (a device creates it as the process starts) sets up EmojiCompat, which the input's length filter reads.
        org.robolectric.Robolectric.setupContentProvider(androidx.startup.InitializationProvider::class.java, "com.weltatix.jike.androidx-startup")
        await { HomemadeFeedRequests.upsertHomemadeFilter("", emptyList(), emptyList(), listOf("烧烤")).await() }
        val page = openFilterPage()
        views(page.window.decorView).first { it.id == R.id.layAdd }.performClick()
        val input = ui.binding.CommentInputBinding.bind(views(page.window.decorView).first { it.id == R.id.actions && it.isShown })
        input.input.setText("露营")
        // The input's send text confirms it; the server checks the keyword before it joins the row.
        input.titleText.performClick()
        assertTrue(until { views(page.window.decorView).any { it is android.widget.TextView && it.isShown && it.text.toString() == "露营" && it !is EditText } })
        tapText(page.window.decorView, "保存")
        assertTrue(until { page.isFinishing })
        assertEquals(listOf("烧烤", "露营"), await { HomemadeFeedRequests.fetchFilterList().await() }.keywords)
    }
}
