/*
 * Signs an account in on the stub server, routes the display-settings deep link, and builds the
 * activity the router asked to start. It then finds the one display settings fragment and flips
 * its auto-play switch, waiting until the server's stored preference turns false. The private
 * helpers `rows` and `switchIn` walk the fragment's view tree depth first to find the row and its
 * switch.
 */
package start

import android.app.Activity
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.SwitchCompat
import account.PhonePasswordLogin
import app.account.AccountAppLike
import app.router.Router
import com.weltatix.jike.R
import com.weltatix.jike.business.setting.ui.DisplaySettingsFragment
import com.weltatix.jike.component.navigator.RgFragHubActivity
import com.weltatix.jike.library.widget.setting.InflateSettingItemView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The deep link jike://page.jk/settings/display opens the display settings; its switch stores the preference on the server. */
class SettingsRouteStartTest : StartFlow() {
    @Test
    fun displaySettingsLinkOpensScreenWhoseSwitchStoresAutoPlay() {
        val app = RuntimeEnvironment.getApplication()
        val account = server.state().phoneAccount("86", "13800000002").apply { password = "secret-2" }
        // The login is awaited before routing, so the account is signed in when the settings
        // screen loads its preference from the server.
        await { AccountAppLike.servicesInstance.login(PhonePasswordLogin("86", "13800000002", "secret-2")) }

        Router.handleUri(app, Uri.parse("jike://page.jk/settings/display"), null)
        // Robolectric records the started activity instead of launching it, so the test takes the
        // intent and builds the activity itself.
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(RgFragHubActivity::class.java.name, intent.component?.className)
        val activity: Activity = StartDriver.buildActivity(RgFragHubActivity::class.java, intent).setup().get()
        // The empty await comes before the fragment list is read. `single()` fails if no display
        // settings fragment, or more than one, is attached.
        await { }
        val fragment = (activity as RgFragHubActivity).supportFragmentManager.fragments.filterIsInstance<DisplaySettingsFragment>().single()

        // This fails unless exactly one setting row has the auto-play title.
        val row = rows(fragment.requireView()).single { it.title.toString() == app.getString(R.string.enable_video_auto_play) }
        val switch = switchIn(row)!!
        // The account was just made and set nothing, so the switch starting checked shows the
        // server's preference starts true.
        assertTrue(switch.isChecked)
        switch.performClick()
        // This polls every 50 ms and returns only once the server-side account preference reads
        // false.
        await { while (account.preferences.get("autoPlayVideo").asBoolean) kotlinx.coroutines.delay(50) }
        assertFalse(switch.isChecked)
        assertFalse(account.preferences.get("autoPlayVideo").asBoolean)
    }

    /**
     * A setting row is returned as soon as it is met, so rows nested inside another row are never
     * collected.
     */
    private fun rows(v: View): List<InflateSettingItemView> = when (v) {
        is InflateSettingItemView -> listOf(v)
        is ViewGroup -> (0 until v.childCount).flatMap { rows(v.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Returns the first switch in pre-order, or null when the subtree holds none; the caller's
     * `!!` turns that into a failure.
     */
    private fun switchIn(v: View): SwitchCompat? = when (v) {
        is SwitchCompat -> v
        is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { switchIn(v.getChildAt(it)) }
        else -> null
    }
}
