package start

import android.content.ClipboardManager
import android.content.Intent
import android.widget.TextView
import com.weltatix.jike.R
import com.weltatix.jike.bu.main.ui.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import io.belvinor.android.sso.ShadowWBAPIFactory
import io.belvinor.android.sso.share.qq.QQShareActivity
import io.belvinor.android.sso.share.weibo.WeiboShareActivity
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** A post shared from its feed card's share button: the panel's options hand the post's link on (clipboard, share sheet, QQ, WeChat, Weibo). */
@org.robolectric.annotation.Config(qualifiers = "w360dp-h780dp", shadows = [ShadowWBAPIFactory::class])
class SharePostStartTest : ShareWebFlow() {
    @Test
    fun feedCardShareButtonHandsThePostsLinkOn() {
        val app = RuntimeEnvironment.getApplication()
        signIn("13800000029")
        val other = server.state().phoneAccount("86", "13800000030")
        val topic = server.state().addTopic("吃喝玩乐", pictureUrl()).get("id").asString
        // The author's picture, the server's default avatar, is the link card's thumbnail for a post without pictures.
        val post = server.state().addPost(other, "周末看展", topic, 39.9, 116.4).get("id").asString
        val top = launchUntil(MainActivity::class.java)!!
        assertTrue(textsShowing(top, "周末看展").contains("周末看展"))
        val list = shownLists(top).single { it.javaClass.name.contains("RecommendFragment") }
        val card = (0 until list.childCount).map { list.getChildAt(it) }.first { c -> views(c).any { it is TextView && it.text.toString() == "周末看展" } }

        // Copy link: the post's link lands on the clipboard.
        val share = { title: String ->
            val before = ShadowDialog.getLatestDialog()
            views(card).first { it.id == SHARE_BUTTON && it.isShown }.performClick()
            clickText(waitFor { ShadowDialog.getLatestDialog()?.takeIf { it !== before && it.isShowing } }!!.window!!.decorView, title)
        }
        share("复制链接")
        val clip = waitFor { app.getSystemService(ClipboardManager::class.java).primaryClip }!!.getItemAt(0).text.toString()
        assertTrue(clip, clip.contains(post))

        // More: the system share sheet gets the post's link.
        share("更多")
        val sheet = waitFor { shadowOf(app).nextStartedActivity }!!
        assertEquals(Intent.ACTION_CHOOSER, sheet.action)
        assertTrue(sheet.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)!!.contains(post))

        // QQ: with QQ on the phone, its SDK hands the share to QQ, and the server counts the share.
        installQq()
        share("QQ")
        val relay = waitFor { shadowOf(app).nextStartedActivity }
        assertEquals(QQShareActivity::class.java.name, relay?.component?.className)
        StartDriver.buildActivity(QQShareActivity::class.java, relay).setup()
        val qq = waitFor { shadowOf(app).nextStartedActivity }
        assertEquals(QQ, qq?.`package` ?: qq?.component?.packageName)
        assertEquals(1, waitFor { server.state().posts().first { it.get("id").asString == post }.get("shareCount")?.asInt })

        // Weibo: its share screen hands the post's text and link to the Weibo SDK once the SDK is ready.
        share("微博")
        val weibo = waitFor { shadowOf(app).nextStartedActivity }!!
        ShadowWBAPIFactory.api.initListener!!.onInitSuccess()
        StartDriver.buildActivity(WeiboShareActivity::class.java, weibo).setup()
        val text = waitFor { ShadowWBAPIFactory.api.shared }?.textObject?.text
        assertTrue("no share reached Weibo", text != null && text.contains("周末看展") && text.contains(post))

        // WeChat friends: the WeChat SDK hands the post's link card to WeChat.
        installWechat()
        share("微信好友")
        val wechat = waitFor { generateSequence { shadowOf(app).nextStartedActivity }.firstOrNull { it.component?.packageName == "com.tencent.mm" } }!!
        assertTrue(wechat.extras!!.keySet().any { (wechat.extras!!.get(it) as? String)?.contains(post) == true })
    }

    /** QQ on the phone, with the launcher screen that its SDK opens. */
    private fun installQq() {
        val pm = shadowOf(RuntimeEnvironment.getApplication().packageManager)
        pm.installPackage(android.content.pm.PackageInfo().apply { packageName = QQ; applicationInfo = android.content.pm.ApplicationInfo().apply { packageName = QQ } })
        pm.addActivityIfNotPresent(android.content.ComponentName(QQ, "$QQ.SplashActivity"))
        pm.addIntentFilterForActivity(android.content.ComponentName(QQ, "$QQ.SplashActivity"),
            android.content.IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) })
    }

    companion object {
        /** The card's share button (LikeBinding.shadowImage). */
        const val SHARE_BUTTON = R.id.ivShare
        const val QQ = "com.tencent.mobileqq"
    }
}
