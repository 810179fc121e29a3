package start

import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.MotionEvent
import android.widget.TextView
import com.weltatix.jike.bu.hashtag.HashTagDetailActivity
import com.weltatix.jike.bu.main.ui.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import stubserver.HomeFeedRoutes

/** A hashtag's page from its route: the header counts the posts that carry it, the square tab lists them newest first, the hot tab most commented first. */
@org.robolectric.annotation.Config(qualifiers = "w360dp-h780dp")
class HashtagPageStartTest : StartFlow() {
    @Test
    fun hashtagPageAndItsTabs() {
        signIn("13800000701")
        val tag = server.part(HomeFeedRoutes::class.java).addHashtag("秋天的第一杯", "秋天喝什么").get("id").asString
        val author = server.state().phoneAccount("86", "13800000702")
        val talked = server.state().addPost(author, "#秋天的第一杯 桂花拿铁", 39.9, 116.4).get("id").asString
        server.state().addPost(author, "#秋天的第一杯 热可可", 39.9, 116.4)
        server.state().addPost(author, "没有标签的动态", 39.9, 116.4)
        server.state().addComment(author, talked, "好喝")

        val page = openLink("jike://page.jk/hashtag/$tag", HashTagDetailActivity::class.java)
        val square = textsShowing(page, "#秋天的第一杯", "2 条动态", "#秋天的第一杯 热可可", "#秋天的第一杯 桂花拿铁")
        assertTrue(square.toString(), square.indexOf("#秋天的第一杯 热可可") in 0 until square.indexOf("#秋天的第一杯 桂花拿铁"))
        assertTrue(square.toString(), "秋天喝什么" in square && "没有标签的动态" !in square)

        tapTab(page, "热门")
        val hot = textsShowing(page, "#秋天的第一杯 桂花拿铁")
        assertTrue(hot.toString(), hot.lastIndexOf("#秋天的第一杯 桂花拿铁") in 0 until hot.lastIndexOf("#秋天的第一杯 热可可"))
    }

    /** The page's top bar shown again while it is hiding stays shown: show cancels the hide still pending. */
    @Test
    fun topBarShownWhileHidingStaysShown() {
        signIn("13800000708")
        val tag = server.part(HomeFeedRoutes::class.java).addHashtag("冬天的第一杯", "冬天喝什么").get("id").asString
        val page = openLink("jike://page.jk/hashtag/$tag", HashTagDetailActivity::class.java)
        textsShowing(page, "#冬天的第一杯")
        val bar = HashTagDetailActivity::class.java.getDeclaredField("actionBar").apply { isAccessible = true }.get(page) as app.feed3.ImmersiveHeader
        val panel = page.findViewById<android.view.View>(com.weltatix.jike.R.id.rlBottomPanel)
        bar.show()
        bar.hide()
        bar.show()
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        assertEquals(android.view.View.VISIBLE, panel.visibility)
    }

    /** A hashtag the server does not know: the page shows the load's error, and the refusal reaches no default handler. */
    @Test
    fun unknownHashtagShowsTheError() {
        signIn("13800000707")
        val errors = mutableListOf<Throwable>()
        io.reactivex.plugins.RxJavaPlugins.setErrorHandler { errors += it }
        try {
            val page = openLink("jike://page.jk/hashtag/no-such-tag", HashTagDetailActivity::class.java)
            assertTrue("no error shown", until { StartDriver.visibleTexts(page).any { it.startsWith("加载不成功，错误: 404") } })
            assertEquals("the failed load crashes the app", emptyList<Throwable>(), errors)
        } finally {
            io.reactivex.plugins.RxJavaPlugins.setErrorHandler(null)
        }
    }

    /** A hashtag in a feed post's text is a link: a finger on it opens the hashtag's page. */
    @Test
    fun hashtagInPostTextOpensItsPage() {
        signIn("13800000703")
        val author = server.state().phoneAccount("86", "13800000704")
        val topic = server.state().addTopic("喝点什么", "http://127.0.0.1:1/topic.png").get("id").asString
        server.state().addPost(author, "#桂花拿铁 今天很香", topic, 39.9, 116.4)
        server.part(HomeFeedRoutes::class.java).addHashtag("桂花拿铁", "桂花季限定")
        val top = launchUntil(MainActivity::class.java)!!
        textsShowing(top, "#桂花拿铁 今天很香")
        val text = views(top.window.decorView).filterIsInstance<TextView>().first { it.text.toString() == "#桂花拿铁 今天很香" }
        assertTrue(until { (text.text as? Spanned)?.getSpans(0, 1, ClickableSpan::class.java)?.isNotEmpty() == true && text.layout != null })

        // A finger on the text's first character, the hashtag's '#'.
        val x = text.totalPaddingLeft + 1f
        val y = text.totalPaddingTop + (text.layout.getLineTop(0) + text.layout.getLineBottom(0)) / 2f
        val t = android.os.SystemClock.uptimeMillis()
        text.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0))
        text.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0))
        val page = nextScreen()
        assertTrue(page.toString(), page is HashTagDetailActivity)
        // The header names the hashtag, its description and the topic of its post.
        assertTrue(textsShowing(page, "#桂花拿铁", "桂花季限定", "喝点什么").containsAll(listOf("#桂花拿铁", "桂花季限定", "喝点什么")))
    }
}
