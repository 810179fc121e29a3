package start

import android.view.View
import android.widget.TextView
import com.weltatix.jike.R
import com.weltatix.jike.bu.personal.ui.PersonalViewPagerActivity
import com.weltatix.jike.bu.personal.widget.PersonalActionBarLayout
import com.weltatix.jike.bu.sso.ui.ShareUserCardActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** A user shared from the share button of their page: the user's card opens, shows them as the server has them, and its 朋友圈 hands the card's picture to WeChat's timeline. */
class ShareUserStartTest : ShareWebFlow() {
    @Test
    fun profileShareButtonMakesTheUsersCard() {
        val app = RuntimeEnvironment.getApplication()
        signIn("13800000031")
        val other = server.state().phoneAccount("86", "13800000032")
        val page = openLink("jike://page.jk/user/" + other.username, PersonalViewPagerActivity::class.java)
        textsShowing(page, other.screenName)

        // The user lets the app store pictures (the card asks first), then taps share.
        shadowOf(app).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
        find(page.window.decorView, PersonalActionBarLayout::class.java)!!.findViewById<View>(SHARE_BUTTON).performClick()
        val intent = waitFor { generateSequence { shadowOf(app).nextStartedActivity }.firstOrNull { it.component?.className == ShareUserCardActivity::class.java.name } }!!
        val card = StartDriver.buildActivity(ShareUserCardActivity::class.java, intent).setup().get()
        assertEquals(other.screenName, waitFor { card.findViewById<TextView>(NAME).text?.toString()?.takeIf { it.isNotEmpty() } })

        // 朋友圈: with WeChat on the phone, the WeChat SDK hands the card's picture to WeChat's timeline (scene 1).
        installWechat()
        clickText(card.window.decorView, "朋友圈")
        val wechat = waitFor { generateSequence { shadowOf(app).nextStartedActivity }.firstOrNull { it.component?.packageName == "com.tencent.mm" } }!!
        assertEquals(1, wechat.getIntExtra("_wxapi_sendmessagetowx_req_scene", -1))
        assertTrue(java.io.File(wechat.getStringExtra("_wximageobject_imagePath")!!).length() > 0)
    }

    companion object {
        /** The page's share button (FollowRespectBinding.thirdImage) and the card's name (DividerInfoBinding.fifthText). */
        const val SHARE_BUTTON = R.id.ivShare
        const val NAME = R.id.tvName
    }
}
