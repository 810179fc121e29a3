package start

import com.weltatix.jike.bu.personalupdate.create.ui.CreatePostActivity
import com.weltatix.jike.bu.search.ui.SearchSingleModeActivity
import com.weltatix.jike.component.input.highlight.HighlightEditText
import org.junit.Assert.assertTrue
import org.junit.Test

/** @mention in the editor: a typed @ opens the pick list, which shows the users I follow (not a search for its hint). */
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
    }
}
