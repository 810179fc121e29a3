/*
 * Seeds a topic, subscribes the account to it, then goes from the editor to the topic picker,
 * returns its result and sends. Finally it polls the server for the stored post's topic.
 */
package start

import android.widget.TextView
import com.weltatix.jike.R
import com.weltatix.jike.bu.personalupdate.create.ui.CreatePostActivity
import com.weltatix.jike.bu.personalupdate.create.ui.widget.TopicPickerLayout
import com.weltatix.jike.bu.search.ui.SearchSingleModeActivity
import com.weltatix.jike.component.input.highlight.HighlightEditText
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** A topic for a post: the editor's topic picker lists the topics the server offers (those joined), the picked one goes with the post. */
class PostTopicStartTest : PostingMediaFlow() {
    @Test
    fun topicPickedFromTheOfferedOnesGoesWithThePost() {
        val account = signIn("13800001972")
        val topic = server.state().addTopic("骑行爱好者", "http://127.0.0.1/p.png")
        server.state().subscribe(account, topic.get("id").asString)

        val editor = openLink("jike://page.jk/post", CreatePostActivity::class.java)
        find<HighlightEditText>(editor.window.decorView)!!.setText("周末骑行")
        // The click goes to the view that tappable returns for the TopicPickerLayout.
        tappable(find<TopicPickerLayout>(editor.window.decorView)!!).performClick()
        val picker = follow(SearchSingleModeActivity::class.java)
        assertTrue("${server.requests().takeLast(4)} ${StartDriver.visibleTexts(picker)}", until { shown(picker, "骑行爱好者") != null })
        tappable(shown(picker, "骑行爱好者")!!).performClick()
        assertTrue(until { picker.isFinishing })
        // This delivers the picker's result to the editor, and without it the post would carry no
        // topic.
        returnResult(editor, picker)

        val send = editor.findViewById<TextView>(R.id.btn_send)
        assertTrue(until { send.isEnabled })
        send.performClick()
        // The test waits for the post to reach the server before reading it. The safe calls make a
        // post without a topic fail the assertion instead of throwing.
        assertTrue(until { postBy(account.id) != null })
        assertEquals(topic.get("id").asString, postBy(account.id)!!.getAsJsonObject("topic")?.get("id")?.asString)
    }
}
