package start

import android.widget.EditText
import com.weltatix.jike.R
import com.weltatix.jike.bu.comment.ui.CommentDetailActivity
import com.weltatix.jike.bu.comment.ui.CommentsChatDetailActivity
import com.weltatix.jike.bu.comment.ui.MessageActivity
import com.weltatix.jike.bu.comment.ui.widget.ReplyCommentLayout
import com.weltatix.jike.component.input.InputLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * A reply's conversation: in a comment's thread, 查看对话 on a reply opens the conversation (CommentsChatDetailActivity);
 * a reply written there and left unsent is kept as a draft (app/draft) and is back in the input when the user
 * returns to reply to the same comment, and sent, it joins the thread.
 */
class CommentChatStartTest : PostingMediaFlow() {
    @Test
    fun conversationKeepsAnUnsentReplyAsADraft() {
        val author = server.state().phoneAccount("86", "13800001916")
        val postId = server.state().addPost(author, "湖边的银杏黄了", 39.9, 116.4).get("id").asString
        val comment = server.state().addComment(author, postId, "叶子正黄").apply {
            addProperty("level", 1)
            addProperty("replyCount", 1)
        }
        server.state().addComment(author, postId, "金黄一片").apply {
            addProperty("level", 2)
            addProperty("threadId", comment.get("id").asString)
            add("replyToComment", comment.deepCopy())
        }
        signIn("13800001917")
        val page = openLink("jike://page.jk/originalPost/$postId", MessageActivity::class.java)
        assertTrue(until { shown(page, "共1条回复>") != null })
        find<ReplyCommentLayout>(page.window.decorView)!!.performClick()
        val detail = follow(CommentDetailActivity::class.java)
        val openChat = {
            assertTrue(until { shown(detail, "金黄一片") != null })
            rowOf(shown(detail, "金黄一片")!!).performClick()
            chooseInMenu("查看对话")
            val chat = follow(CommentsChatDetailActivity::class.java)
            // The conversation shows a reply after the name it answers.
            val row = { find<android.widget.TextView>(chat.window.decorView) { it.text.toString() == "回复 ${author.screenName}: 金黄一片" } }
            assertTrue(StartDriver.visibleTexts(chat).toString(), until { row() != null })
            rowOf(row()!!).performClick()
            chooseInMenu("回复")
            val bar = chat.findViewById<InputLayout>(R.id.layInput)
            // 回复 opens the keyboard, and the bar shows while it is up: the system reports the keyboard's insets.
            val keyboard = androidx.core.view.WindowInsetsCompat.Builder()
                .setVisible(androidx.core.view.WindowInsetsCompat.Type.ime(), true)
                .setInsets(androidx.core.view.WindowInsetsCompat.Type.ime(), androidx.core.graphics.Insets.of(0, 0, 0, 600)).build()
            androidx.core.view.ViewCompat.dispatchApplyWindowInsets(bar.getChildAt(0), keyboard)
            assertTrue("input bar hidden", bar.isShown)
            chat to find<EditText>(bar)!!
        }

        val (chat, input) = openChat()
        input.setText("明天再去")
        chat.finish()
        follow(CommentDetailActivity::class.java)

        val (again, restored) = openChat()
        assertEquals("明天再去", restored.text.toString())
        again.findViewById<android.view.View>(R.id.laySend).performClick()
        assertTrue(until { server.state().comments(postId).any { it.get("content").asString == "明天再去" } })
        val reply = server.state().comments(postId).first { it.get("content").asString == "明天再去" }
        assertEquals(comment.get("id").asString, reply.get("threadId").asString)
    }

    /** 回复 in the conversation while the server is out of service: the failed permission check is dropped, no error reaches RxJava, and the reply can still be sent. */
    @Test
    fun conversationReplyOutlivesAFailedPermissionCheck() {
        val author = server.state().phoneAccount("86", "13800001926")
        val postId = server.state().addPost(author, "湖边的银杏黄了", 39.9, 116.4).get("id").asString
        val comment = server.state().addComment(author, postId, "叶子正黄").apply {
            addProperty("level", 1)
            addProperty("replyCount", 1)
        }
        server.state().addComment(author, postId, "金黄一片").apply {
            addProperty("level", 2)
            addProperty("threadId", comment.get("id").asString)
            add("replyToComment", comment.deepCopy())
        }
        signIn("13800001927")
        val page = openLink("jike://page.jk/originalPost/$postId", MessageActivity::class.java)
        assertTrue(until { shown(page, "共1条回复>") != null })
        find<ReplyCommentLayout>(page.window.decorView)!!.performClick()
        val detail = follow(CommentDetailActivity::class.java)
        assertTrue(until { shown(detail, "金黄一片") != null })
        rowOf(shown(detail, "金黄一片")!!).performClick()
        chooseInMenu("查看对话")
        val chat = follow(CommentsChatDetailActivity::class.java)
        val row = { find<android.widget.TextView>(chat.window.decorView) { it.text.toString() == "回复 ${author.screenName}: 金黄一片" } }
        assertTrue(until { row() != null })
        val errors = java.util.Collections.synchronizedList(mutableListOf<Throwable>())
        io.reactivex.plugins.RxJavaPlugins.setErrorHandler { errors += it }
        try {
            server.state().setOutage(true)
            rowOf(row()!!).performClick()
            chooseInMenu("回复")
            assertTrue(until { server.requests().any { it.contains("/comments/checkCommentPermission") } })
            server.state().setOutage(false)
            val bar = chat.findViewById<InputLayout>(R.id.layInput)
            val keyboard = androidx.core.view.WindowInsetsCompat.Builder()
                .setVisible(androidx.core.view.WindowInsetsCompat.Type.ime(), true)
                .setInsets(androidx.core.view.WindowInsetsCompat.Type.ime(), androidx.core.graphics.Insets.of(0, 0, 0, 600)).build()
            androidx.core.view.ViewCompat.dispatchApplyWindowInsets(bar.getChildAt(0), keyboard)
            find<EditText>(bar)!!.setText("明天再去")
            chat.findViewById<android.view.View>(R.id.laySend).performClick()
            // The input empties once the app has the server's answer to the reply, which came after the check's.
            assertTrue(until { find<EditText>(bar)!!.text.isEmpty() })
            assertTrue(server.state().comments(postId).any { it.get("content").asString == "明天再去" })
            assertEquals("a failed check crashes the app", emptyList<Throwable>(), errors.toList())
        } finally {
            server.state().setOutage(false)
            io.reactivex.plugins.RxJavaPlugins.setErrorHandler(null)
        }
    }
}
