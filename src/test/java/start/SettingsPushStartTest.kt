/*
 * Signs in, opens the push settings from the settings page and checks that the account's
 * preferences on the fake server are changed by two edits. The reply reminder is set to "仅我关注的人"
 * and the like reminder's switch is turned off. The push page has no title lookup here: it is the
 * row just after the display settings row. Rows on the push page are then found by their title
 * through a lambda that searches the current views.
 */
package start

import androidx.appcompat.widget.SwitchCompat
import com.weltatix.jike.business.setting.ui.PushSettingFragment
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
        val driver = StartDriver(RuntimeEnvironment.getApplication())
        val hub = openSettings(driver, "13800000016", "secret-16")
        val settingsRows = viewsOf(hub.window.decorView, InflateSettingItemView::class.java)
        // If the display row is missing, indexOfFirst gives -1 and the index becomes 0, so the
        // first row is tapped and the follow below fails.
        tap(settingsRows[settingsRows.indexOfFirst { it.title.toString() == "内容展示偏好设置" } + 1])

        val push = driver.follow(10_000) { it is RgFragHubActivity && it.supportFragmentManager.fragments.any { f -> f is PushSettingFragment } }!!
        val row = { title: String -> viewsOf(push.window.decorView, InflateSettingItemView::class.java).single { it.title.toString() == title } }
        // row() uses single() and throws while the options are still loading, so the test waits
        // until the row exists.
        assertTrue(waitFor { viewsOf(push.window.decorView, InflateSettingItemView::class.java).any { it.title.toString() == "仅我关注的人" } })
        tap(row("仅我关注的人"))
        // "FOLLOWING" is the value the server stores for this choice.
        assertTrue(waitFor { account.preferences.get("replyNotificationAllowGroup").asString == "FOLLOWING" })

        val like = viewsOf(row("收到点赞时提醒我"), SwitchCompat::class.java).single()
        assertTrue(like.isChecked)
        tap(like)
        assertTrue(waitFor { !account.preferences.get("likeNotificationOn").asBoolean })
        assertFalse(like.isChecked)
        // The respect reminder is not touched, so its preference must still be true after the
        // other edits.
        assertEquals(true, account.preferences.get("respectNotificationOn").asBoolean)
    }
}
