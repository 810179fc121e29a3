package start

import com.weltatix.jike.bu.personal.ui.PersonalViewPagerActivity
import org.junit.Assert.assertTrue
import org.junit.Test

/** Jobs of profile-social that had no test of their own. */
class SocialAuditStartTest : ProfileSocialFlow() {
    /** Another user in the winter campaign: their page starts the window effect (its ice textures from the assets), inviting a doodle. */
    @Test
    fun xmasWindowShowsOnAnotherUsersPage() {
        signIn("13800000701")
        val other = server.state().phoneAccount("86", "13800000702")
        server.part(stubserver.ProfileSocialRoutes::class.java).openXmasWindow(other)
        val page = open("jike://page.jk/user/" + other.username, PersonalViewPagerActivity::class.java)
        val guide = "悄悄在这扇窗户上留下涂鸦吧\n涂鸦内容将公开可见"
        val texts = textsShowing(page, guide)
        assertTrue(texts.toString(), guide in texts)
    }
}
