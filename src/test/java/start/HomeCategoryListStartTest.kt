package start

import android.content.Intent
import com.weltatix.jike.business.category.ui.CategoryActivity
import com.weltatix.jike.business.category.ui.CategoryDetailActivity
import com.weltatix.jike.bu.search.ui.SearchActivity
import com.weltatix.jike.data.category.CategoryDto
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubserver.OldScreensRoutes

/** The older category list (a JVM of its own: each of its rows shows three of its category's topics, so no
 *  other test's category with fewer may be on the server). */
class HomeCategoryListStartTest : StartFlow() {
    private val app get() = RuntimeEnvironment.getApplication()

    /** The category list: the server's categories with their topics under the screen's search action, which opens the search;
     *  a tap on a category's title opens the pager on that category, one on a topic the topic's page. */
    @Test
    fun categoryListShowsTheServersCategories() {
        signIn("13800000733")
        val topics = listOf("徒步", "露营", "攀岩").map { server.state().addTopic(it, "http://127.0.0.1:1/j.png").get("id").asString }
        server.part(OldScreensRoutes::class.java).addCategory("户外", *topics.toTypedArray())
        val screen = StartDriver.buildActivity(CategoryActivity::class.java, Intent(app, CategoryActivity::class.java)).setup().get()
        val texts = textsShowing(screen, "户外", "徒步", "露营", "攀岩")
        assertTrue(texts.toString(), texts.containsAll(listOf("户外", "徒步", "露营", "攀岩")))
        val row = shownLists(screen).first().findViewHolderForAdapterPosition(0)!!.itemView
        row.findViewById<android.view.View>(com.weltatix.jike.R.id.lay_title).performClick()
        val pager = shadowOf(app).nextStartedActivity
        assertEquals(CategoryDetailActivity::class.java.name, pager.component?.className)
        assertEquals(0, pager.getIntExtra("categoryPagerInitIndex", -1))
        assertEquals("户外", pager.getParcelableArrayListExtra<CategoryDto>("categoryListData")!!.single().name)
        row.findViewById<android.view.View>(com.weltatix.jike.R.id.lay_topic_2).performClick()
        assertEquals(topics[1], shadowOf(app).nextStartedActivity.getStringExtra("id"))
        shadowOf(screen).clickMenuItem(com.weltatix.jike.R.id.menu_search)
        assertEquals(SearchActivity::class.java.name, shadowOf(app).nextStartedActivity.component?.className)
    }
}
