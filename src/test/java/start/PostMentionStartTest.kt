package start

import com.weltatix.jike.bu.personalupdate.create.ui.CreatePostActivity
import com.weltatix.jike.bu.search.ui.SearchSingleModeActivity
import com.weltatix.jike.component.input.highlight.HighlightEditText
import com.weltatix.jike.R
import app.highlight.HighlightSpan
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** @mention in the editor: a typed @ opens the pick list of the users I follow (not a search for its hint); the one tapped is written into the post, which is sent with it. */
class PostMentionStartTest : PostingMediaFlow() {
    @Test
    fun aTypedAtOpensThePickListOfTheUsersIFollow() {
        val me = signIn("13800001961")
        val friend = server.state().phoneAccount("86", "13800001962")
        server.state().follow(me, friend, true)
        val editor = openLink("jike://page.jk/post", CreatePostActivity::class.java)
        val input = find<HighlightEditText>(editor.window.decorView)!!
        input.setText("你好 ")
        input.setSelection(input.length())
        input.text.insert(input.selectionStart, "@")

        val pick = follow(SearchSingleModeActivity::class.java)
        assertTrue(pick.texts().toString(), until { shown(pick, friend.screenName) != null })
        generateSequence<android.view.View>(shown(pick, friend.screenName)) { it.parent as? android.view.View }.first { it.hasOnClickListeners() }.performClick()
        returnResult(editor, pick)
        assertTrue(input.text.toString(), until { input.text.toString() == "你好 @${friend.screenName} " })
        // The server names the mention: "@name" is highlighted (the span a deletion takes whole).
        assertTrue(until { input.text.getSpans(0, input.length(), HighlightSpan::class.java).any { input.text.getSpanStart(it) == 3 && input.text.getSpanEnd(it) == 4 + friend.screenName.length } })
        editor.findViewById<TextView>(R.id.btn_send).performClick()
        assertEquals("你好 @${friend.screenName}", postBy(me.id)!!.get("content").asString.trim())
    }

    /** The server is down when the typed text is sent for its highlights: the request fails without crashing the app. */
    @Test
    fun aFailedHighlightRequestDoesNotCrashTheApp() {
        signIn("13800001963")
        val editor = openLink("jike://page.jk/post", CreatePostActivity::class.java)
        val input = find<HighlightEditText>(editor.window.decorView)!!
        val errors = java.util.Collections.synchronizedList(mutableListOf<Throwable>())
        io.reactivex.plugins.RxJavaPlugins.setErrorHandler { errors += it }
        server.state().setOutage(true)
        try {
            input.setText("你好 @路人 ")
            assertTrue(until { server.requests().any { it.contains("/originalPosts/getMentionAndHashtagEntities -> 503") } })
            repeat(20) { org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100)); Thread.sleep(50) }
            assertEquals("the failure crashes the app", emptyList<Throwable>(), errors)
        } finally {
            server.state().setOutage(false)
            io.reactivex.plugins.RxJavaPlugins.setErrorHandler(null)
        }
    }
}
