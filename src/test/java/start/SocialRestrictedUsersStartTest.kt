/*
 * Works through the three settings lists in turn: the muted list and the block list, both reached
 * from the privacy settings, and the dismissed users, reached from the display settings. For each,
 * the test opens the list from its settings page, taps the row's remove control and waits for the
 * server's matching set on my account to lose that entry.
 */
package start

import android.view.View
import com.weltatix.jike.R
import com.weltatix.jike.component.navigator.RgFragHubActivity
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * The users I restrict, from the settings: the muted list (privacy settings), the block list (privacy settings) and
 * the dismissed users (display settings); each row lifts its restriction on the server.
 */
class SocialRestrictedUsersStartTest : ProfileSocialFlow() {
    @Test
    fun unmuteUnblockAndUndismissFromSettingsLists() {
        val me = signIn("13800000501")
        // Each restriction is seeded directly into my account's sets before any screen opens, so
        // each list starts with that user.
        val muted = server.state().phoneAccount("86", "13800000502").also { me.muting.add(it.id) }
        val blocked = server.state().phoneAccount("86", "13800000503").also { me.blocking.add(it.id) }
        val dismissed = server.state().phoneAccount("86", "13800000504").also { me.dismissed.add("USER:" + it.id) }

        val privacy = open("jike://page.jk/settings/privacy", RgFragHubActivity::class.java)
        tap(privacy.window.decorView, app.getString(R.string.add_mute))
        val mutes = startNext(RgFragHubActivity::class.java)
        row(mutes.window.decorView, muted.screenName).findViewById<View>(R.id.tvRemoveRestrict).performClick()
        // Lifting a mute is confirmed in a dialog; lifting a dismissal below needs none.
        tapInDialog("继续看TA")
        assertTrue(until { muted.id !in me.muting })

        tap(privacy.window.decorView, app.getString(R.string.blocked_list))
        val blocks = startNext(RgFragHubActivity::class.java)
        row(blocks.window.decorView, blocked.screenName).findViewById<View>(R.id.tvRemoveRestrict).performClick()
        tapInDialog(app.getString(R.string.remove_block))
        assertTrue(until { blocked.id !in me.blocking })

        val display = open("jike://page.jk/settings/display", RgFragHubActivity::class.java)
        tap(display.window.decorView, app.getString(R.string.manage_muted_user))
        val dismissals = startNext(RgFragHubActivity::class.java)
        row(dismissals.window.decorView, dismissed.screenName).findViewById<View>(R.id.tvRemoveRestrict).performClick()
        assertTrue(until { "USER:" + dismissed.id !in me.dismissed })
    }
}
