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
import app.theme.themeColor
import stubserver.PostingMediaRoutes
import app.story.publish.StoryPublisher
import app.story.publish.StorySnapshot
import stubserver.ServerState
import com.weltatix.jike.bu.story.ui.widget.CoverFlowRecyclerView

/**
 * A picture story: the createstory link with a picture opens the story editor, 发布 uploads the picture and the server keeps
 * the story; a follower sees the author in the followings feed's story bar, and a tap opens the story pager, which marks it read;
 * the follower likes it there; the pager loads the author's further stories a page at a time.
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
        val (storyBar, pager) = openStoriesFromTheBar(follower, account)
        assertTrue("${server.requests().takeLast(4)}", until { follower.id in stories.storyReaders(story.get("id").asString) })
        // The follower likes the story: the server counts the like and the page shows it.
        pager.findViewById<android.view.View>(R.id.layerStoryLike).performClick()
        assertTrue("${server.requests().takeLast(4)}", until { follower.id in stories.storyLikers(story.get("id").asString) })
        assertEquals("1", pager.findViewById<TextView>(R.id.tvStoryLikeCount).text.toString())
        // Back on the feed, the bar shows the author's stories read (the name muted).
        pager.finish()
        val name = find<TextView>(storyBar) { it.text.toString() == account.screenName }!!
        assertTrue(until { name.currentTextColor == storyBar.context.themeColor(R.color.tunaMuteBlack) })
    }

    /** A createstory link whose web picture fails to download: the page closes, and the failure does not crash the app. */
    @Test
    fun createStoryLinkWithAPictureThatFailsToDownloadClosesThePage() {
        signIn("13800001977")
        val errors = mutableListOf<Throwable>()
        io.reactivex.plugins.RxJavaPlugins.setErrorHandler { errors += it }
        try {
            val page = openLink("jike://page.jk/createstory?picUrl=${server.baseUrl()}/files/missing.png", FullScreenFragmentActivity::class.java)
            assertTrue("page not closed", until { page.isFinishing })
            assertEquals("a failed download crashes the app", emptyList<Throwable>(), errors)
        } finally {
            io.reactivex.plugins.RxJavaPlugins.setErrorHandler(null)
        }
    }

    /** Granted the story's permissions on the permission stage, the user sees the draft's editor in the stage's place. */
    @Test
    fun grantedPermissionsReplaceThePermissionStageWithTheEditor() {
        signIn("13800001978")
        val page = openLink("jike://page.jk/createstory", FullScreenFragmentActivity::class.java)
        val stage = listOf("相机访问权限", "麦克风访问权限", "存储权限")
        assertTrue("no permission stage ${StartDriver.visibleTexts(page)}", until { StartDriver.visibleTexts(page).containsAll(stage) })
        StoryPublisher.setDraft(StorySnapshot.fromPictureFile(picture(Color.GREEN, "draft.png", 64, 64)), false)
        org.robolectric.Shadows.shadowOf(app).grantPermissions(android.Manifest.permission.CAMERA, android.Manifest.permission.RECORD_AUDIO, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
        stage.forEach { name -> find<TextView>(page.window.decorView) { it.text.toString() == name }!!.performClick() }
        assertTrue("no editor", until { page.findViewById<TextView>(R.id.tvPublish)?.isShown == true })
        assertEquals("the permission stage stays under the editor", emptyList<String>(), StartDriver.visibleTexts(page).filter { it in stage })
    }

    /** The author's stories come a page (10) at a time: swiped to the last of the first page, the pager loads the next. */
    @Test
    fun storyPagerLoadsTheAuthorsNextPageFromTheServer() {
        val author = server.state().phoneAccount("86", "13800001975")
        val stories = server.part(PostingMediaRoutes::class.java)
        val url = server.baseUrl() + "/files/" + stories.addFile(picture(Color.RED, "page.png").readBytes())
        repeat(11) { stories.addStory(author, false, url, null, false) }
        val (_, pager) = openStoriesFromTheBar(signIn("13800001976"), author)
        val list = find<CoverFlowRecyclerView>(pager.window.decorView)!!
        assertTrue(until { list.adapter.getDataCount() == 10 })
        list.smoothScrollToPosition(9)
        assertTrue("${server.requests().takeLast(4)}", until { list.adapter.getDataCount() == 11 })
    }

    /** The follower opens the home's followings feed and taps the author in its story bar; the story pager shows. */
    private fun openStoriesFromTheBar(follower: ServerState.Account, account: ServerState.Account): Pair<PostsHeaderList, StoryPagerActivity> {
        server.state().follow(follower, account, true)
        server.state().addPost(account, "今天的故事", 39.9, 116.4)
        val top = driver.launch().let { driver.follow(30_000) { it is MainActivity } }!!
        tapTab(top, top.getString(R.string.tab_following_personal_update))
        assertTrue(until { shownLists(top).any { it.javaClass.name.contains("FollowingsFeedFragment") } })
        // The story bar (the header's horizontal list) starts with the 开拍 entry; the user swipes it to the followed author.
        val bar = until { views(top.window.decorView).any { it is PostsHeaderList && it.adapter!!.itemCount > 1 } }
        val storyBar = views(top.window.decorView).filterIsInstance<PostsHeaderList>().first()
        assertTrue("${server.requests().takeLast(6)}", bar && until { storyBar.scrollToPosition(storyBar.adapter!!.itemCount - 1); frames(top); find<TextView>(storyBar) { it.text.toString() == account.screenName } != null })
        var item: android.view.View = find<TextView>(storyBar) { it.text.toString() == account.screenName }!!
        while (item.parent !is androidx.recyclerview.widget.RecyclerView) item = item.parent as android.view.View
        item.performClick()
        // The pager's window gains focus as it shows, before its list settles (as on a phone); its page then marks the story read.
        assertTrue(until { org.robolectric.Shadows.shadowOf(app).peekNextStartedActivity() != null })
        val pager = driver.start(org.robolectric.Shadows.shadowOf(app).nextStartedActivity)
        org.robolectric.shadow.api.Shadow.extract<org.robolectric.shadows.ShadowViewRootImpl>(pager.window.decorView.viewRootImpl).callWindowFocusChanged(true)
        assertTrue("${server.requests().takeLast(4)}", pager is StoryPagerActivity && until { account.screenName in StartDriver.visibleTexts(pager) })
        return storyBar to pager as StoryPagerActivity
    }
}
