/*
 * Seeds another account's post under a new topic and launches the app to its feed. From the post's
 * card the test goes through the share dialog to the repost page, then fills in the text, ticks
 * the comment box and sends. It then polls the server state for both the repost and the comment.
 * Each step depends on the screen the one before it opened.
 */
package start

import android.widget.CheckBox
import android.widget.TextView
import com.weltatix.jike.R
import com.weltatix.jike.bu.main.ui.MainActivity
import com.weltatix.jike.bu.personalupdate.create.ui.RepostMessageActivity
import com.weltatix.jike.component.input.highlight.HighlightEditText
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowDialog

/**
 * A repost with a comment: the feed card's share panel offers 转发动态, the repost page shows the post it refers to,
 * and sending with 同时评论 ticked stores the user's repost of the post and the same words as a comment on it.
 */
@org.robolectric.annotation.Config(qualifiers = "w360dp-h780dp")
class PostRepostStartTest : PostingMediaFlow() {
    @Test
    fun repostWithCommentFromTheFeedCardsSharePanel() {
        val me = signIn("13800001912")
        val other = server.state().phoneAccount("86", "13800001913")
        val topic = server.state().addTopic("吃喝玩乐", "").get("id").asString
        // The post's id is kept to match the repost's target and to look up the comments.
        val post = server.state().addPost(other, "周末看展", topic, 39.9, 116.4).get("id").asString
        driver.launch()
        val main = follow(MainActivity::class.java)
        assertTrue(textsShowing(main, "周末看展").contains("周末看展"))
        // The loop climbs from the text to the ancestor whose parent is the RecyclerView, which is
        // the whole card row.
        val card = shown(main, "周末看展")!!.let { v ->
            var c: android.view.View = v
            while (c.parent !is androidx.recyclerview.widget.RecyclerView) c = c.parent as android.view.View
            c
        }
        // The share button is searched only inside this card.
        views(card).first { it.id == SharePostStartTest.SHARE_BUTTON }.performClick()
        assertTrue(until { ShadowDialog.getLatestDialog()?.isShowing == true })
        val option = find<TextView>(ShadowDialog.getLatestDialog().window!!.decorView) { it.text.toString() == "转发动态" }!!
        tappable(option).performClick()

        val page = follow(RepostMessageActivity::class.java)
        // The quoted post is matched by any visible text ending with its words.
        assertTrue(until { StartDriver.visibleTexts(page).any { it.endsWith("周末看展") } })
        find<HighlightEditText>(page.window.decorView)!!.setText("一起去")
        page.findViewById<CheckBox>(R.id.box_sync_comment).isChecked = true
        page.findViewById<TextView>(R.id.btn_send).performClick()

        // The repost is told from other posts by its REPOST type.
        assertTrue(until { server.state().posts().any { it.get("type").asString == "REPOST" } })
        val repost = server.state().posts().first { it.get("type").asString == "REPOST" }
        assertEquals(me.id, repost.getAsJsonObject("user").get("id").asString)
        assertEquals(post, repost.getAsJsonObject("target").get("id").asString)
        assertEquals("一起去", repost.get("content").asString)
        assertTrue(until { server.state().comments(post).any { it.get("content").asString == "一起去" } })
        assertTrue(until { page.isFinishing })
    }
}
