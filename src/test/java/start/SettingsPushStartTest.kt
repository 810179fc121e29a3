package start

import account.PhonePasswordLogin
import android.net.Uri
import androidx.appcompat.widget.SwitchCompat
import app.account.AccountAppLike
import app.router.Router
import com.weltatix.jike.bu.main.ui.MainActivity
import com.weltatix.jike.business.setting.ui.PushSettingFragment
import com.weltatix.jike.business.setting.ui.SettingsFragment
import com.weltatix.jike.component.navigator.RgFragHubActivity
import com.weltatix.jike.library.widget.setting.InflateSettingItemView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment

/**
 * Push settings from the settings page (the row below the display settings): the reply reminder's choice and the
 * like reminder's switch are kept by the server as the account's preferences.
 */
class SettingsPushStartTest : StartFlow() {
    @Test
    fun pushSettingsChangesAreKeptByTheServer() {
        mediaPlays()
        val account = server.state().phoneAccount("86", "13800000016").apply { password = "secret-16" }
        await { AccountAppLike.servicesInstance.login(PhonePasswordLogin("86", "13800000016", "secret-16")) }
        val driver = StartDriver(RuntimeEnvironment.getApplication())
        driver.launch()
        val main = driver.follow(60_000) { it is MainActivity } as MainActivity
        Router.handleUri(main, Uri.parse("jike://page.jk/settings"), null)
        val hub = driver.follow(10_000) { it is RgFragHubActivity } as RgFragHubActivity
        assertTrue(waitFor { hub.supportFragmentManager.fragments.any { it is SettingsFragment && it.isResumed } })
        val settingsRows = viewsOf(hub.window.decorView, InflateSettingItemView::class.java)
        tap(settingsRows[settingsRows.indexOfFirst { it.title.toString() == "内容展示偏好设置" } + 1])

        val push = driver.follow(10_000) { it is RgFragHubActivity && it.supportFragmentManager.fragments.any { f -> f is PushSettingFragment } }!!
        val row = { title: String -> viewsOf(push.window.decorView, InflateSettingItemView::class.java).single { it.title.toString() == title } }
        assertTrue(waitFor { viewsOf(push.window.decorView, InflateSettingItemView::class.java).any { it.title.toString() == "仅我关注的人" } })
        tap(row("仅我关注的人"))
        assertTrue(waitFor { account.preferences.get("replyNotificationAllowGroup").asString == "FOLLOWING" })

        val like = viewsOf(row("收到点赞时提醒我"), SwitchCompat::class.java).single()
        assertTrue(like.isChecked)
        tap(like)
        assertTrue(waitFor { !account.preferences.get("likeNotificationOn").asBoolean })
        assertFalse(like.isChecked)
        assertEquals(true, account.preferences.get("respectNotificationOn").asBoolean)
    }
}
