package start

import android.app.Activity
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import account.PhonePasswordLogin
import app.account.AccountAppLike
import app.router.Router
import com.google.gson.JsonObject
import com.weltatix.jike.R
import com.weltatix.jike.bu.personalupdate.create.ui.CreatePostActivity
import kotlinx.coroutines.delay
import kotlinx.coroutines.withTimeoutOrNull
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The link jike://page.jk/post opens the post editor; what is sent from it is stored by the server as the user's post. */
class EditorSendStartTest : StartFlow() {
    @Test
    fun postLinkOpensEditorWhoseSendStoresThePost() {
        val (account, activity) = openEditor("86", "13800000003", "jike://page.jk/post")

        // The text field sits somewhere inside layCreatePost, so editText searches that layout
        // instead of reading a fixed id.
        editText(activity.findViewById(R.id.layCreatePost))!!.setText("湖边散步，银杏黄了")
        activity.findViewById<TextView>(R.id.btn_send).performClick()

        // postBy returns null if no post appears within 15 seconds, and the !! then fails the
        // test.
        val post = postBy(account.id)!!
        assertEquals("湖边散步，银杏黄了", post.get("content").asString)
        assertTrue(activity.isFinishing)
    }

    /** A shared link is an attachment: the post can be sent without text. */
    @Test
    fun sharedLinkIsSentWithoutText() {
        val (account, activity) = openEditor("86", "13800000004", "jike://page.jk/post?link=https%3A%2F%2Fexample.com%2Fginkgo")
        // Gives the editor half a second with the link before sending; no text is ever typed.
        await { delay(500) }

        activity.findViewById<TextView>(R.id.btn_send).performClick()

        val post = postBy(account.id)
        // If post is null, the null-safe toString yields "null", so the contains check fails
        // instead of throwing.
        assertTrue(post?.get("linkInfo").toString().contains("example.com/ginkgo"))
    }

    private fun openEditor(area: String, phone: String, link: String): Pair<stubserver.ServerState.Account, Activity> {
        val app = RuntimeEnvironment.getApplication()
        val account = server.state().phoneAccount(area, phone).apply { password = "secret" }
        await { AccountAppLike.servicesInstance.login(PhonePasswordLogin(area, phone, "secret")) }
        Router.handleUri(app, Uri.parse(link), null)
        // handleUri starts an activity rather than returning one, so the intent is taken from the
        // shadow application's started activities.
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(CreatePostActivity::class.java.name, intent.component?.className)
        // setup takes the screen built from that intent through its lifecycle up to visible.
        return account to StartDriver.buildActivity(CreatePostActivity::class.java, intent).setup().get()
    }

    private fun postBy(userId: String): JsonObject? = await {
        // withTimeoutOrNull turns a 15-second wait without a matching post into null.
        withTimeoutOrNull(15_000) {
            var post: JsonObject? = null
            while (post == null) {
                // The first post whose user object's id equals userId is taken.
                post = server.state().posts().firstOrNull { it.getAsJsonObject("user").get("id").asString == userId }
                // Polls every 50 ms; the delay also runs once after a match.
                delay(50)
            }
            post
        }
    }

    /**
     * Depth-first: a ViewGroup's children are searched in order and the first EditText found is
     * returned, or null if there is none.
     */
    private fun editText(v: View): EditText? = when (v) {
        is EditText -> v
        is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { editText(v.getChildAt(it)) }
        else -> null
    }
}
