package start

import android.view.View
import com.weltatix.jike.component.navigator.RgFragHubActivity
import com.weltatix.jike.component.user.follow.FollowButton
import org.junit.Assert.assertTrue
import org.junit.Test

/** Find people (jike://page.jk/addfriends): the server's recommended users; following one, and dismissing another. */
class SocialFindUsersStartTest : ProfileSocialFlow() {
    @Test
    fun followAndDismissRecommendedUsers() {
        val me = signIn("13800000401")
        val liked = server.state().phoneAccount("86", "13800000402")
        val ignored = server.state().phoneAccount("86", "13800000403")

        val page = open("jike://page.jk/addfriends", RgFragHubActivity::class.java)
        val root = page.window.decorView
        find<FollowButton>(row(root, liked.screenName)).performClick()
        assertTrue(until { me.following.contains(liked.id) })

        row(root, ignored.screenName).findViewById<View>(2131362230).performClick()
        tapInDialog(app.getString(com.weltatix.jike.R.string.ok))
        assertTrue(until { me.dismissed.contains("USER:" + ignored.id) })
    }
}
