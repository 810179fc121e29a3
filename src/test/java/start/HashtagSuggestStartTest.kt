package start

import android.widget.EditText
import app.highlight.PlainHighlightSpan
import com.weltatix.jike.R
import com.weltatix.jike.bu.personalupdate.create.ui.CreatePostActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import stubserver.HomeFeedRoutes

/** The post editor's hashtags: a typed '#' and word list the server's hashtags that hold it; the one tapped takes its place and is marked as the server's hashtag. */
@org.robolectric.annotation.Config(qualifiers = "w360dp-h780dp")
class HashtagSuggestStartTest : StartFlow() {
    @Test
    fun typedHashtagIsCompletedFromTheSuggestions() {
        signIn("13800000731")
        server.part(HomeFeedRoutes::class.java).addHashtag("读书会", "一起读")
        server.part(HomeFeedRoutes::class.java).addHashtag("跑步", "晨跑")
        val editor = openLink("jike://page.jk/post", CreatePostActivity::class.java)
        val input = viewsOf(editor.findViewById(R.id.layCreatePost), EditText::class.java).first()
        input.requestFocus()
        input.text.insert(maxOf(input.selectionStart, 0), "秋天 #读")
        val shown = textsShowing(editor, "#读书会")
        assertTrue(shown.toString(), "#读书会" in shown && "#跑步" !in shown)
        tapText(editor.window.decorView, "#读书会")
        assertEquals("秋天 #读书会 ", input.text.toString())
        assertTrue(until { input.text.getSpans(0, input.length(), PlainHighlightSpan::class.java).any { input.text.getSpanStart(it) == 3 && input.text.getSpanEnd(it) == 7 } })
    }
}
