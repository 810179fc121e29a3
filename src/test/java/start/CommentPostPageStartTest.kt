package start

import android.widget.EditText
import com.weltatix.jike.R
import com.weltatix.jike.bu.comment.ui.MessageActivity
import com.weltatix.jike.component.input.InputLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** A post's page: the user writes a comment in the page's input bar; the server stores it as the user's. */
class CommentPostPageStartTest : PostingMediaFlow() {
    @Test
    fun commentWrittenOnPostPageIsStoredAndShown() {
        // The signed-in account is kept so that the stored comment's user id can be compared with
        // it later.
        val account = signIn("13800001904")
        val post = server.state().addPost(account, "湖边的银杏黄了", 39.9, 116.4)
        val page = openLink("jike://page.jk/originalPost/" + post.get("id").asString, MessageActivity::class.java)
        assertTrue(textsShowing(page, "湖边的银杏黄了").contains("湖边的银杏黄了"))

        val bar = find<InputLayout>(page.window.decorView)!!
        find<EditText>(bar)!!.setText("去看过了，很美")
        bar.findViewById<android.view.View>(R.id.laySend).performClick()

        // Sending is asynchronous, so the test polls; index 0 is the new comment because this post
        // was seeded with no comments.
        assertTrue(until { server.state().comments(post.get("id").asString).isNotEmpty() })
        val stored = server.state().comments(post.get("id").asString)[0]
        assertEquals("去看过了，很美", stored.get("content").asString)
        assertEquals(account.id, stored.getAsJsonObject("user").get("id").asString)
        // The comment must also appear in the page's list, not just on the server.
        assertTrue(until { shown(page, "去看过了，很美") != null })
    }
}

/**
 * A comment on a post's page: the user likes it, copies and reports it through the comment's menu, replies to it
 * (the reply goes into the comment's thread), and deletes an own comment from its menu.
 */
class CommentMenuStartTest : PostingMediaFlow() {
    @Test
    fun likeCopyReportReplyAndDeleteThroughTheCommentMenu() {
        val author = server.state().phoneAccount("86", "13800001905")
        val post = server.state().addPost(author, "湖边的银杏黄了", 39.9, 116.4)
        val postId = post.get("id").asString
        val comment = server.state().addComment(author, postId, "叶子正黄")
        val me = signIn("13800001906")
        // This comment belongs to the signed-in user, which is what lets its menu offer 删除 further
        // down.
        val mine = server.state().addComment(me, postId, "我也去了")
        val page = openLink("jike://page.jk/originalPost/$postId", MessageActivity::class.java)
        assertTrue(until { shown(page, "叶子正黄") != null && shown(page, "我也去了") != null })
        // Each call looks the row up again rather than keeping it, so the test still finds it if
        // the list redraws after a like or a deletion.
        val row = { text: String -> rowOf(shown(page, text)!!) }

        // The like control is found among the row's descendant views by its type.
        views(row("叶子正黄")).first { it is com.weltatix.jike.library.widget.like.LottieLikeView }.performClick()
        // If the count never reaches 1, the failure message lists the last eight server requests
        // and the row's view classes.
        assertTrue(server.requests().takeLast(8).toString() + views(row("叶子正黄")).map { it.javaClass.simpleName }.toList(), until { server.state().comment(comment.get("id").asString)?.get("likeCount")?.asInt == 1 })

        row("叶子正黄").performClick()
        chooseInMenu("复制")
        // 复制 puts the comment text on the system clipboard, as its first clip item.
        val clip = app.getSystemService(android.content.ClipboardManager::class.java).primaryClip
        assertEquals("叶子正黄", clip?.getItemAt(0)?.text?.toString())

        row("叶子正黄").performClick()
        chooseInMenu("更多")
        chooseInMenu("举报")
        // The server records the report on the reporting account under a "COMMENT:" prefix
        // followed by the comment id.
        assertTrue(until { me.reported.contains("COMMENT:" + comment.get("id").asString) })

        row("我也去了").performClick()
        chooseInMenu("删除")
        // Deleting asks for confirmation first, and nothing is removed until the dialog's positive
        // button is pressed.
        assertTrue(until { latestDialog()?.isShowing == true })
        latestDialog()!!.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        assertTrue(until { server.state().comment(mine.get("id").asString) == null })

        // The remaining comment's row is looked up again after the deletion before it is replied
        // to.
        row("叶子正黄").performClick()
        chooseInMenu("回复")
        val bar = find<InputLayout>(page.window.decorView)!!
        find<EditText>(bar)!!.setText("同感")
        bar.findViewById<android.view.View>(R.id.laySend).performClick()
        assertTrue(until { server.state().comments(postId).any { it.get("content").asString == "同感" } })
        val reply = server.state().comments(postId).first { it.get("content").asString == "同感" }
        // A reply joins the thread when its threadId equals the first comment's id.
        assertEquals(comment.get("id").asString, reply.get("threadId").asString)
    }
}

/**
 * A comment's thread: on the post's page a comment with a reply offers its replies; tapping them opens the comment's
 * detail (CommentDetailActivity) with the comment over its replies, and a reply written there joins the thread. The
 * replies' sort label opens the sort popup (CommentMenuPopup); picking "by time" lists them as the server orders them.
 */
class CommentThreadStartTest : PostingMediaFlow() {
    @Test
    fun commentDetailShowsTheThreadAndTakesAReply() {
        val author = server.state().phoneAccount("86", "13800001907")
        val postId = server.state().addPost(author, "湖边的银杏黄了", 39.9, 116.4).get("id").asString
        // A level 1 comment with replyCount 1 heads the thread; the page shows "共1条回复>" from that
        // count instead of showing the reply inline.
        val comment = server.state().addComment(author, postId, "叶子正黄").apply {
            addProperty("level", 1)
            addProperty("replyCount", 1)
        }
        server.state().addComment(author, postId, "金黄一片").apply {
            addProperty("level", 2)
            addProperty("threadId", comment.get("id").asString)
        }
        signIn("13800001908")
        val page = openLink("jike://page.jk/originalPost/$postId", MessageActivity::class.java)
        assertTrue(until { shown(page, "叶子正黄") != null })
        assertTrue(until { shown(page, "共1条回复>") != null })
        // The reply's text must not appear on the post page, only in the detail screen.
        assertTrue(shown(page, "金黄一片") == null)
        find<com.weltatix.jike.bu.comment.ui.widget.ReplyCommentLayout>(page.window.decorView)!!.performClick()
        val detail = follow(com.weltatix.jike.bu.comment.ui.CommentDetailActivity::class.java)
        // If the check fails, the message includes the recent requests and the detail's visible
        // texts.
        assertTrue(server.requests().takeLast(6).toString() + StartDriver.visibleTexts(detail), until { shown(detail, "叶子正黄") != null && shown(detail, "金黄一片") != null })

        val bar = find<InputLayout>(detail.window.decorView)!!
        find<EditText>(bar)!!.setText("我也想去")
        bar.findViewById<android.view.View>(R.id.laySend).performClick()
        assertTrue(until { server.state().comments(postId).any { it.get("content").asString == "我也想去" } })
        val reply = server.state().comments(postId).first { it.get("content").asString == "我也想去" }
        assertEquals(comment.get("id").asString, reply.get("threadId").asString)
    }

    @Test
    fun sortPopupReordersTheThreadByTime() {
        val author = server.state().phoneAccount("86", "13800001911")
        val postId = server.state().addPost(author, "湖边的银杏黄了", 39.9, 116.4).get("id").asString
        val comment = server.state().addComment(author, postId, "叶子正黄").apply {
            addProperty("level", 1)
            addProperty("replyCount", 3)
        }
        // The like counts 0, 5 and 1 make sorting by likes differ from the order the replies were
        // added. By likes the order is 最热的, 后到的, 先到的; by time, newest first, it is 后到的, 最热的, 先到的.
        listOf("先到的" to 0, "最热的" to 5, "后到的" to 1).forEach { (text, likes) ->
            server.state().addComment(author, postId, text).apply {
                addProperty("level", 2)
                addProperty("threadId", comment.get("id").asString)
                addProperty("likeCount", likes)
            }
        }
        signIn("13800001912")
        val page = openLink("jike://page.jk/originalPost/$postId", MessageActivity::class.java)
        assertTrue(until { shown(page, "共3条回复>") != null })
        find<com.weltatix.jike.bu.comment.ui.widget.ReplyCommentLayout>(page.window.decorView)!!.performClick()
        val detail = follow(com.weltatix.jike.bu.comment.ui.CommentDetailActivity::class.java)
        // Sorts the three texts by the vertical window position of their views. A text that is not
        // shown gets Int.MAX_VALUE and sorts last.
        val order = { listOf("先到的", "最热的", "后到的").sortedBy { shown(detail, it)?.let { v -> IntArray(2).also { v.getLocationInWindow(it) }[1] } ?: Int.MAX_VALUE } }
        assertTrue(until { order() == listOf("最热的", "后到的", "先到的") })

        // The sort label reads 按热度 while the replies are ordered by likes.
        shown(detail, "按热度")!!.performClick()
        // The popup's content view comes from Robolectric's latest popup window.
        val popup = org.robolectric.Shadows.shadowOf(app).latestPopupWindow.contentView as android.view.ViewGroup
        // Picks the popup entry that is a direct child of the content view and contains the 按时间
        // text.
        views(popup).first { it.parent == popup && find<android.widget.TextView>(it) { t -> t.text == "按时间" } != null }.performClick()
        // The extra check on 先到的 makes sure it is last because it is drawn, not because it is
        // missing and got Int.MAX_VALUE.
        assertTrue(until { order() == listOf("后到的", "最热的", "先到的") && shown(detail, "先到的") != null })
    }
}

/**
 * A post's redirect link (jike://page.jk/originalPost/redirect, MessageRedirectActivity): it loads the post and opens
 * its page; when the post can't be loaded, it opens the post's topic instead.
 */
class MessageRedirectStartTest : PostingMediaFlow() {
    @Test
    fun redirectOpensThePostOrElseItsTopic() {
        val author = server.state().phoneAccount("86", "13800001909")
        val topic = server.state().addTopic("周末去哪儿", "http://127.0.0.1:1/topic.png").get("id").asString
        val post = server.state().addPost(author, "湖边的银杏黄了", 39.9, 116.4).get("id").asString
        signIn("13800001910")

        // The id resolves to a post, so the redirect opens the post's page.
        val page = openLink("jike://page.jk/originalPost/redirect?id=$post&topicId=$topic", MessageActivity::class.java)
        assertTrue(textsShowing(page, "湖边的银杏黄了").contains("湖边的银杏黄了"))

        // The server holds no post with this id, so the redirect falls back to the topicId and
        // opens the topic.
        val topicPage = openLink("jike://page.jk/originalPost/redirect?id=0000missing&topicId=$topic",
                com.weltatix.jike.bu.main.ui.topicdetail.TopicActivity::class.java)
        assertTrue(textsShowing(topicPage, "周末去哪儿").contains("周末去哪儿"))
    }
}
