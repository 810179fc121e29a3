package start

import android.content.ComponentName
import android.content.IntentFilter
import android.service.chooser.ChooserTarget
import com.weltatix.jike.bu.receiveshare.LandReceiveShareToJikeActivity
import com.weltatix.jike.business.chat.ui.ChatChooserTargetService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import stubserver.ProfileSocialRoutes

/**
 * The direct-share targets (business/chat ChatChooserTargetService, registered; the system asks it off the main
 * thread when the share sheet opens): the signed-in account's most recent conversation partners from the server,
 * at most three, each opening the share screen with the partner's username.
 */
class SocialChatChooserStartTest : ProfileSocialFlow() {
    @Test
    fun targetsAreTheRecentConversationPartners() {
        val me = signIn("13800001911")
        val chats = server.part(ProfileSocialRoutes::class.java)
        val partners = (12..15).map { server.state().phoneAccount("86", "138000019$it") }
        partners.forEach { chats.chatted(me, it) }
        val service = Robolectric.setupService(ChatChooserTargetService::class.java)
        var targets: List<ChooserTarget>? = null
        val asking = Thread {
            targets = service.onGetChooserTargets(ComponentName(app, LandReceiveShareToJikeActivity::class.java), IntentFilter())
        }
        asking.start()
        assertTrue(until { !asking.isAlive })
        assertEquals(partners.reversed().take(3).map { it.screenName }, targets!!.map { it.title.toString() })
        assertEquals(partners.last().username, targets!![0].intentExtras.getString("username"))
    }
}
