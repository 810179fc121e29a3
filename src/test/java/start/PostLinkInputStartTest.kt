/*
 * Attaches a link to a post. The editor is opened by its deep link and the link option opens
 * LinkInputActivity. Text with a URL is typed there, and tapping the label finishes the page. Its
 * result is handed to the editor with returnResult, and the post is sent once the send button is
 * enabled. The server's post by the account must carry the URL in its linkInfo.
 */
package start

import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.weltatix.jike.R
import com.weltatix.jike.bu.personalupdate.create.ui.CreatePostActivity
import com.weltatix.jike.bu.personalupdate.create.ui.LinkInputActivity
import org.junit.Assert.assertTrue
import org.junit.Test

/** A link attached in the editor: the link button opens the link page, the typed link comes back and is sent with the post. */
class PostLinkInputStartTest : PostingMediaFlow() {
    @Test
    fun linkTypedInTheLinkPageIsSentWithThePost() {
        val account = signIn("13800001914")
        val editor = openLink("jike://page.jk/post", CreatePostActivity::class.java)
        editor.findViewById<View>(R.id.layout_link_option).performClick()

        val page = follow(LinkInputActivity::class.java)
        // The URL sits inside other text; only the URL itself is checked in linkInfo afterwards.
        page.findViewById<EditText>(R.id.input).setText("看这个 https://example.com/ginkgo")
        page.findViewById<TextView>(R.id.label).performClick()
        assertTrue(page.isFinishing)
        // The page's result does not reach the editor by itself, so it is passed back here.
        returnResult(editor, page)

        val send = editor.findViewById<TextView>(R.id.btn_send)
        // The send button is tapped only after it turns enabled.
        assertTrue(until { send.isEnabled })
        send.performClick()
        val post = postBy(account.id)!!
        assertTrue(post.toString(), post.get("linkInfo").toString().contains("https://example.com/ginkgo"))
    }
}
