package start

import android.content.DialogInterface
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.SwitchCompat
import app.blocklist.BlockListActivity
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
 * no Weibo row, and hiding the joined topics is kept by the server among the account's preferences; the block list
 * shows the blocked user from the server and lifting the block there drops the row.
 */
class SettingsPrivacyStartTest : StartFlow() {
    @Test
    fun hiddenTopicsKeptAndNoWeiboRowWithoutWeibo() {
        mediaPlays()
        val app = RuntimeEnvironment.getApplication()
        val account = server.state().phoneAccount("86", "13800000027").apply { password = "secret-27" }
        val driver = StartDriver(app)
        val row = openPrivacy(driver, "13800000027", "secret-27")
        assertTrue(waitFor { !(row(R.string.hide_weibo) as View).isShown })
        val hideTopics = viewsOf(row(R.string.hide_subscribed_topics), SwitchCompat::class.java).single()
        assertTrue(waitFor { !hideTopics.isChecked && hideTopics.isShown })
        tap(hideTopics)
        assertTrue(waitFor { account.preferences.get("privateTopicSubscribe").asBoolean })
        // The switch shows what the account holds once the edit's own refetch of the profile lands: an answer to an
        // earlier fetch, still on its way, may show the old value until then.
        assertTrue(waitFor { hideTopics.isChecked })
        assertFalse(account.preferences.get("undiscoverableByWeiboUser").asBoolean)
    }

    @Test
    fun blockListShowsTheBlockedUserAndLiftsTheBlock() {
        mediaPlays()
        val account = server.state().phoneAccount("86", "13800000028").apply { password = "secret-28" }
        val other = server.state().phoneAccount("86", "13800000029").apply { screenName = "阿花" }
        account.blocking.add(other.id)
        val driver = StartDriver(RuntimeEnvironment.getApplication())
        tap(openPrivacy(driver, "13800000028", "secret-28")(R.string.blocked_list))

        val list = driver.follow(10_000) { it is RgFragHubActivity && it.supportFragmentManager.fragments.any { f -> f is BlockListActivity } }!!
        assertTrue(waitFor { viewWithText(list.window.decorView, "阿花") != null })
        tap(list.findViewById(R.id.tvRemoveRestrict))
        assertTrue(waitFor { shownDialog() != null })
        (shownDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        assertTrue(waitFor { other.id !in account.blocking && viewWithText(list.window.decorView, "阿花") == null })
    }

    /** Signs in, opens the privacy settings from the settings page (the row above the display settings); its rows by title. */
    private fun openPrivacy(driver: StartDriver, phone: String, password: String): (Int) -> InflateSettingItemView {
        val hub = openSettings(driver, phone, password)
        val settingsRows = viewsOf(hub.window.decorView, InflateSettingItemView::class.java)
        tap(settingsRows[settingsRows.indexOfFirst { it.title.toString() == "内容展示偏好设置" } - 1])
        val page = driver.follow(10_000) { it is RgFragHubActivity && it.supportFragmentManager.fragments.any { f -> f is SettingsPrivacyFragment } }!!
        return { title -> viewsOf(page.window.decorView, InflateSettingItemView::class.java).single { it.title.toString() == page.getString(title) } }
    }
}
