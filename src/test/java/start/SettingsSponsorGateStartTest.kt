package start

import androidx.recyclerview.widget.RecyclerView
import app.icon.AppIconManager
import appicon.AppIconListFragment
import com.weltatix.jike.bu.setting.ui.widget.SponsorMaskView
import com.weltatix.jike.component.navigator.RgFragHubActivity
import com.weltatix.jike.library.widget.setting.InflateSettingItemView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import theme.AppIcons

/**
 * The Jike Yellow pages stay gated for an account that the server answers unpaid: the app icons page (third Jike
 * Yellow row of the settings page) shows the sponsor mask, and a sponsor's icon tapped is refused, the icon unchanged.
 */
class SettingsSponsorGateStartTest : StartFlow() {
    @Test
    fun unpaidAccountSeesTheMaskAndIsRefusedASponsorIcon() {
        mediaPlays()
        server.state().phoneAccount("86", "13800000019").password = "secret-19"
        val driver = StartDriver(RuntimeEnvironment.getApplication())
        val hub = openSettings(driver, "13800000019", "secret-19")
        tap(viewsOf(hub.window.decorView, InflateSettingItemView::class.java)[2])

        val icons = driver.follow(10_000) { it is RgFragHubActivity && it.supportFragmentManager.fragments.any { f -> f is AppIconListFragment } }!!
        assertTrue(waitFor { viewsOf(icons.window.decorView, SponsorMaskView::class.java).singleOrNull()?.isShown == true })
        val list = viewsOf(icons.window.decorView, RecyclerView::class.java).single()
        assertTrue(waitFor { list.childCount > 1 })
        assertTrue(AppIcons.winterIcon.forSponsor)
        tap(list.getChildAt(1))
        assertTrue(waitFor { viewWithText(icons.window.decorView, "选择失败。原因：会员用户可用") != null })
        assertEquals(AppIcons.standardIcon, AppIconManager.selectedIcon)
    }
}
