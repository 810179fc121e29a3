package start

import android.net.Uri
import android.view.View
import android.widget.TextView
import app.router.Router
import com.google.gson.JsonParser
import com.weltatix.jike.R
import com.weltatix.jike.bu.dynamicentries.room.DynamicEntryDatabase
import com.weltatix.jike.bu.main.ui.MainActivity
import com.weltatix.jike.bu.main.ui.topicdetail.TopicActivity
import hometab.TabContainerFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * The dynamic "me" entries: the server's pageMeEntries configuration, loaded when the me tab shows the user's page,
 * lists its entries on the more page (jike://page.jk/personalMore), marked new; a tapped entry opens its link and
 * is stored as seen.
 */
@org.robolectric.annotation.Config(qualifiers = "w360dp-h780dp")
class HomeMeEntriesStartTest : StartFlow() {
    @Test
    fun meEntriesFromTheConfiguration() {
        signIn("13800000711")
        val topic = server.state().addTopic("读书会", "http://127.0.0.1:1/t.png").get("id").asString
        server.state().setConfig("pageMeEntries", JsonParser.parseString(
            """{"entries":[{"id":"club","text":"本周书单","url":"jike://page.jk/topic/$topic","markForFirstInstall":true}]}"""))
        val top = launchUntil(MainActivity::class.java) as MainActivity
        top.supportFragmentManager.fragments.filterIsInstance<TabContainerFragment>().single()
            .switchTab(TabContainerFragment.TAB_ME, null, false)
        assertTrue(until { storedEntries().any { it.text == "本周书单" } })

        Router.handleUri(top, Uri.parse("jike://page.jk/personalMore"), null)
        val more = nextScreen()
        // The entries sit below the page's fixed rows: scrolled down as a user does.
        assertTrue(until { views(more.window.decorView).any { it is android.widget.ScrollView && it.canScrollVertically(1) } })
        views(more.window.decorView).filterIsInstance<android.widget.ScrollView>().forEach { it.scrollBy(0, 5000) }
        val texts = textsShowing(more, "本周书单", "new")
        assertTrue(texts.toString(), texts.containsAll(listOf("本周书单", "new")))

        // The me tab's badge shows while an entry is new; the tap, stored on a database thread, takes it off.
        val badge = top.findViewById<View>(R.id.badge)
        assertEquals(View.VISIBLE, badge.visibility)
        val errors = java.util.Collections.synchronizedList(mutableListOf<Throwable>())
        io.reactivex.plugins.RxJavaPlugins.setErrorHandler { errors += it }
        try {
            tapText(more.window.decorView, "本周书单")
            assertEquals(TopicActivity::class.java, nextScreen().javaClass)
            assertFalse(views(more.window.decorView).any { it is TextView && it.text.toString() == "new" && it.visibility == View.VISIBLE })
            assertTrue(until { storedEntries().single().clickedUpdateAt > 0 && badge.visibility == View.GONE })
        } finally {
            io.reactivex.plugins.RxJavaPlugins.setErrorHandler(null)
        }
        assertEquals("a tapped entry crashes the app", emptyList<Throwable>(), errors.toList())
    }

    /** Each account keeps its own entries: once another account signs in, the first one's stored entries are not read. */
    @Test
    fun storedEntriesStayWithTheirAccount() {
        signIn("13800000713")
        server.state().setConfig("pageMeEntries", JsonParser.parseString(
            """{"entries":[{"id":"list","text":"上周书单","url":"jike://page.jk/personalMore","markForFirstInstall":true}]}"""))
        val top = launchUntil(MainActivity::class.java) as MainActivity
        top.supportFragmentManager.fragments.filterIsInstance<TabContainerFragment>().single()
            .switchTab(TabContainerFragment.TAB_ME, null, false)
        assertTrue(until { storedEntries().any { it.text == "上周书单" } })
        closeScreens()
        server.state().setConfig("pageMeEntries", JsonParser.parseString("""{"entries":[]}"""))

        signIn("13800000714")
        assertTrue(storedEntries().isEmpty())
    }

    /** The entries the app stored, read off the main thread (Room refuses the main thread). */
    private fun storedEntries() = java.util.concurrent.CompletableFuture.supplyAsync {
        DynamicEntryDatabase.getInstance().dynamicEntryDao().getEntries().orEmpty()
    }.get()
}
