package editor

import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import account.PhonePasswordLogin
import app.account.AccountAppLike
import app.router.Router
import com.weltatix.jike.R
import com.weltatix.jike.bu.personalupdate.create.ui.CreatePostActivity
import kotlinx.coroutines.delay
import kotlinx.coroutines.withTimeoutOrNull
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import start.StartFlow

/** The link jike://page.jk/post opens the post editor; a typed text, sent, is stored by the server as the user's post. */
class CreatePostSendTest : StartFlow() {
    @Test
    fun postLinkOpensEditorWhoseSendStoresThePost() {
        val app = RuntimeEnvironment.getApplication()
        val account = server.state().phoneAccount("86", "13800000003").apply { password = "secret-3" }
        await { AccountAppLike.servicesInstance.login(PhonePasswordLogin("86", "13800000003", "secret-3")) }

        Router.handleUri(app, Uri.parse("jike://page.jk/post"), null)
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(CreatePostActivity::class.java.name, intent.component?.className)
        val activity = Robolectric.buildActivity(CreatePostActivity::class.java, intent).setup().get()

        editText(activity.findViewById(R.id.layCreatePost))!!.setText("湖边散步，银杏黄了")
        activity.findViewById<TextView>(R.id.btn_send).performClick()
        await { withTimeoutOrNull(15_000) { while (server.state().posts().none { it.get("content").asString == "湖边散步，银杏黄了" }) delay(50) } }

        val post = server.state().posts().first()
        assertEquals("湖边散步，银杏黄了", post.get("content").asString)
        assertEquals(account.id, post.getAsJsonObject("user").get("id").asString)
        assertTrue(activity.isFinishing)
    }

    private fun editText(v: View): EditText? = when (v) {
        is EditText -> v
        is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { editText(v.getChildAt(it)) }
        else -> null
    }
}
