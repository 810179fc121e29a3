package start

import android.content.ClipboardManager
import android.content.Intent
import android.widget.TextView
import com.weltatix.jike.bu.main.ui.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** A post shared from its feed card's share button: the panel's options hand the post's link on. */
@org.robolectric.annotation.Config(qualifiers = "w360dp-h780dp")
class SharePostStartTest : ShareWebFlow() {
    @Test
    fun feedCardShareButtonHandsThePostsLinkOn() {
        val app = RuntimeEnvironment.getApplication()
        signIn("13800000029")
        val other = server.state().phoneAccount("86", "13800000030")
        val topic = server.state().addTopic("吃喝玩乐", pictureUrl()).get("id").asString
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
    }

    companion object {
        /** The card's share button (LikeBinding.shadowImage). */
        const val SHARE_BUTTON = 2131362308
    }
}
