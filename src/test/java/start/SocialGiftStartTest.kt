package start

import android.widget.ImageView
import android.widget.TextView
import com.weltatix.jike.R
import com.weltatix.jike.bu.main.ui.MainActivity
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** A gift from a feed post's menu: the gift panel lists the server's gifts; sent with no coins, it asks for a recharge. */
@org.robolectric.annotation.Config(qualifiers = "w360dp-h780dp")
class SocialGiftStartTest : ProfileSocialFlow() {
    @Test
    fun giftWithoutCoinsOpensTheRechargePanel() {
        signIn("13800000721")
        val topic = server.state().addTopic("花园", "").get("id").asString
        server.state().addPost(server.state().phoneAccount("86", "13800000722"), "送我一朵花", topic, 39.9, 116.4)
        val top = launchUntil(MainActivity::class.java)!!
        assertTrue(textsShowing(top, "送我一朵花").contains("送我一朵花"))
        val list = shownLists(top).single { it.javaClass.name.contains("RecommendFragment") }
        val card = (0 until list.childCount).map { list.getChildAt(it) }.first { c -> views(c).any { it is TextView && it.text.toString() == "送我一朵花" } }
        views(card).first { it.id == FeedCardMenuStartTest.MORE_BUTTON && it.isShown }.performClick()
        views(dialog().window!!.decorView).first { it is ImageView && it.drawable != null && shadowOf(it.drawable).createdFromResId == R.drawable.ic_menu_gift }
            .let { v -> generateSequence(v) { it.parent as? android.view.View }.first { it.isClickable } }.performClick()

        val panel = dialog().window!!.decorView
        assertTrue(server.requests().takeLast(10).toString(), until { views(panel).any { it is TextView && it.text.toString() == "小红花" } })
        panel.findViewById<TextView>(R.id.tvDonate).performClick()
        assertTrue(until { views(dialog().window!!.decorView).any { it is TextView && it.text.toString() == "当前即刻币不足" } })
        assertFalse(server.requests().any { it.contains("/endow/create") })
    }
}
