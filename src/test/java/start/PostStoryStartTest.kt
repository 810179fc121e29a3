package start

import android.graphics.Color
import android.widget.TextView
import com.weltatix.jike.R
import com.weltatix.jike.component.navigator.FullScreenFragmentActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import stubserver.PostingMediaRoutes

/** A picture story: the createstory link with a picture opens the story editor, 发布 uploads the picture and the server keeps the story. */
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
    }
}
