package start

import android.graphics.Color
import android.widget.TextView
import com.weltatix.jike.R
import com.weltatix.jike.component.navigator.FullScreenFragmentActivity
import com.weltatix.jike.bu.story.ui.StoryPagerActivity
import com.weltatix.jike.bu.main.ui.MainActivity
import com.weltatix.jike.bu.personalupdate.ui.PostsHeaderList
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import stubserver.PostingMediaRoutes

/**
 * A picture story: the createstory link with a picture opens the story editor, 发布 uploads the picture and the server keeps
 * the story; a follower sees the author in the followings feed's story bar, and a tap opens the story pager.
 */
class PostStoryStartTest : PostingMediaFlow() {
    @Test
    fun pictureFromTheCreateStoryLinkIsPublishedAsAStory() {
        val account = signIn("13800001973")
        val photo = picture(Color.BLUE, "story.png", 64, 64)

        val page = openLink("jike://page.jk/createstory?picUrl=${photo.path}&ref=AVATAR", FullScreenFragmentActivity::class.java)
        assertTrue("no editor ${StartDriver.visibleTexts(page)}", until { page.findViewById<TextView>(R.id.tvPublish)?.isShown == true })
        val area = page.findViewById<android.view.View>(R.id.layTagMovableArea)
        assertTrue("editor not laid out", until { area.width > 0 && area.height > 0 })
        page.findViewById<TextView>(R.id.tvPublish).performClick()

        val stories = server.part(PostingMediaRoutes::class.java)
        assertTrue("${server.requests().takeLast(4)}", until { stories.stories().isNotEmpty() })
        val story = stories.stories()[0]
        assertEquals(account.id, story.getAsJsonObject("user").get("id").asString)
        assertEquals("PICTURE", story.get("storyType").asString)

        val follower = signIn("13800001974")
        server.state().follow(follower, account, true)
        server.state().addPost(account, "今天的故事", 39.9, 116.4)
        val top = driver.launch().let { driver.follow(30_000) { it is MainActivity } }!!
        tapTab(top, top.getString(R.string.tab_following_personal_update))
        assertTrue(until { shownLists(top).any { it.javaClass.name.contains("FollowingsFeedFragment") } })
        // The story bar (the header's horizontal list) starts with the 开拍 entry; the user swipes it to the followed author.
        val bar = until { views(top.window.decorView).any { it is PostsHeaderList && it.adapter!!.itemCount > 1 } }
        val storyBar = views(top.window.decorView).filterIsInstance<PostsHeaderList>().first()
        assertTrue("${server.requests().takeLast(6)}", bar && until { storyBar.scrollToPosition(storyBar.adapter!!.itemCount - 1); frames(top); account.screenName in StartDriver.visibleTexts(top) })
        var item: android.view.View = views(top.window.decorView).first { it is TextView && it.text.toString() == account.screenName }
        while (item.parent !is androidx.recyclerview.widget.RecyclerView) item = item.parent as android.view.View
        item.performClick()
        val pager = driver.follow(20_000) { it is StoryPagerActivity }
        assertTrue("${server.requests().takeLast(4)}", pager != null && until { account.screenName in StartDriver.visibleTexts(pager) })
    }
}
