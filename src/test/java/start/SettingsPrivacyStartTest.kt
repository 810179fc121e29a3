package start

import android.view.View
import androidx.appcompat.widget.SwitchCompat
import com.weltatix.jike.R
import com.weltatix.jike.business.setting.ui.SettingsPrivacyFragment
import com.weltatix.jike.component.navigator.RgFragHubActivity
import com.weltatix.jike.library.widget.setting.InflateSettingItemView
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment

/**
 * Privacy settings from the settings page (the row above the display settings): an account with no linked Weibo sees
 * no Weibo row, and hiding the joined topics is kept by the server among the account's preferences.
 */
class SettingsPrivacyStartTest : StartFlow() {
    @Test
    fun hiddenTopicsKeptAndNoWeiboRowWithoutWeibo() {
        mediaPlays()
        val app = RuntimeEnvironment.getApplication()
        val account = server.state().phoneAccount("86", "13800000027").apply { password = "secret-27" }
        val driver = StartDriver(app)
        val hub = openSettings(driver, "13800000027", "secret-27")
        val settingsRows = viewsOf(hub.window.decorView, InflateSettingItemView::class.java)
        tap(settingsRows[settingsRows.indexOfFirst { it.title.toString() == "内容展示偏好设置" } - 1])

        val page = driver.follow(10_000) { it is RgFragHubActivity && it.supportFragmentManager.fragments.any { f -> f is SettingsPrivacyFragment } }!!
        val row = { title: Int -> viewsOf(page.window.decorView, InflateSettingItemView::class.java).single { it.title.toString() == app.getString(title) } }
        assertTrue(waitFor { !(row(R.string.hide_weibo) as View).isShown })
        val hideTopics = viewsOf(row(R.string.hide_subscribed_topics), SwitchCompat::class.java).single()
        assertTrue(waitFor { !hideTopics.isChecked && hideTopics.isShown })
        tap(hideTopics)
        assertTrue(waitFor { account.preferences.get("privateTopicSubscribe").asBoolean })
        assertTrue(hideTopics.isChecked)
        assertFalse(account.preferences.get("undiscoverableByWeiboUser").asBoolean)
    }
}
