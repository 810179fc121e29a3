package start

import android.view.View
import android.widget.TextView
import com.weltatix.jike.R
import com.weltatix.jike.bu.location.ui.LocationChooserActivity
import com.weltatix.jike.bu.personal.widget.PersonalInfoLayout
import com.weltatix.jike.component.navigator.RgFragHubActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/**
 * The location chooser from my profile's edit page, on the city database that ships with the app (assets/location.db):
 * the toolbar's back going up a level, country, province and city tapped in turn are kept by the server as codes, the page shows them, and opened again it
 * names them from the codes through the same database.
 */
class AccountLocationStartTest : StartFlow() {
    @Test
    fun cityChosenLevelByLevelIsKeptAndNamed() {
        val me = signIn("13800000026")
        val edit = openLink("jike://page.jk/editpersonalinfo", RgFragHubActivity::class.java)
        assertTrue(until { edit.findViewById<View>(R.id.layLocation)?.isShown == true })
        edit.findViewById<View>(R.id.layLocation).performClick()
        val chooser = nextScreen()
        assertEquals(LocationChooserActivity::class.java, chooser.javaClass)

        // The toolbar's back button (setupToolbar) goes up from the provinces to the countries.
        tapText(chooser.window.decorView, "中国")
        val pager = views(chooser.window.decorView).filterIsInstance<androidx.viewpager.widget.ViewPager>().first()
        assertTrue(until { pager.currentItem == 1 })
        views(views(chooser.window.decorView).filterIsInstance<androidx.appcompat.widget.Toolbar>().first()).filterIsInstance<android.widget.ImageButton>().first().performClick()
        assertEquals(0, pager.currentItem)
        for (place in listOf("中国", "浙江", "杭州")) {
            assertTrue("no $place", until { views(chooser.window.decorView).any { it is TextView && it.isShown && it.text.toString() == place } })
            tapText(chooser.window.decorView, place)
        }
        assertTrue(until { chooser.isFinishing })
        assertEquals(listOf("156", "33", "3301"), listOf("country", "province", "city").map { me.profile.get(it).asString })
        shadowOf(edit).receiveResult(shadowOf(edit).nextStartedActivityForResult.intent, shadowOf(chooser).resultCode, shadowOf(chooser).resultIntent)
        assertEquals("浙江-杭州", edit.findViewById<PersonalInfoLayout>(R.id.layLocation).description)

        val again = openLink("jike://page.jk/editpersonalinfo", RgFragHubActivity::class.java)
        assertTrue(until { again.findViewById<PersonalInfoLayout>(R.id.layLocation)?.description == "浙江-杭州" })
    }

    /** Going back from the cities to the countries and picking a country without provinces keeps only that country. */
    @Test
    fun countryChosenAfterGoingBackDropsTheEarlierProvince() {
        val me = signIn("13800000126")
        val edit = openLink("jike://page.jk/editpersonalinfo", RgFragHubActivity::class.java)
        assertTrue(until { edit.findViewById<View>(R.id.layLocation)?.isShown == true })
        edit.findViewById<View>(R.id.layLocation).performClick()
        val chooser = nextScreen()
        val pager = views(chooser.window.decorView).filterIsInstance<androidx.viewpager.widget.ViewPager>().first()

        tapText(chooser.window.decorView, "中国")
        tapText(chooser.window.decorView, "浙江")
        assertTrue(until { pager.currentItem == 2 })
        val back = views(views(chooser.window.decorView).filterIsInstance<androidx.appcompat.widget.Toolbar>().first()).filterIsInstance<android.widget.ImageButton>().first()
        back.performClick()
        back.performClick()
        assertEquals(0, pager.currentItem)
        // 日本 has no provinces in the city database, so the choice is sent at once.
        tapText(chooser.window.decorView, "日本")

        assertTrue(until { chooser.isFinishing })
        assertEquals("392", me.profile.get("country").asString)
        assertFalse(me.profile.toString(), me.profile.has("province"))
    }
}
