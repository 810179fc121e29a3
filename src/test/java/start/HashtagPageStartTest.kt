package start

import com.weltatix.jike.bu.hashtag.HashTagDetailActivity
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
}
