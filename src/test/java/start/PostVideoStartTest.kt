package start

import android.view.View
import com.google.gson.JsonObject
import com.weltatix.jike.R
import com.weltatix.jike.bu.video.ui.activity.VideoMessageActivity
import com.weltatix.jike.bu.video.ui.activity.videolist.VideoListActivity
import com.weltatix.jike.bu.video.ui.widget.VideoActionsLayout
import org.junit.Assert.assertTrue
import org.junit.Test
import stubserver.HomeFeedRoutes

/**
 * Video: a video post's link (jike://page.jk/videoflow) loads the post by id and opens the immersive video list on it;
 * its like action is kept by the server, its comment action opens the video post's page with the post's comments, whose
 * comment panel takes a comment that the server keeps.
 */
class PostVideoStartTest : PostingMediaFlow() {
    @Test
    fun videoPostLinkOpensTheVideoListThenItsPage() {
        val author = server.state().phoneAccount("86", "13800001919")
        val post = server.state().addPost(author, "溪边的小视频", 39.9, 116.4)
        post.add("video", JsonObject().apply { addProperty("duration", 3000); addProperty("width", 320); addProperty("height", 180) })
        val id = post.get("id").asString
        server.state().addComment(author, id, "水声真好听")
        val me = signIn("13800001920")
        val list = openLink("jike://page.jk/videoflow?id=$id&type=ORIGINAL_POST", VideoListActivity::class.java)
        assertTrue(StartDriver.visibleTexts(list).toString(), textsShowing(list, "溪边的小视频").contains("溪边的小视频"))

        val actions = find<VideoActionsLayout>(list.window.decorView)!!
        actions.findViewById<View>(R.id.rightActions).performClick()
        assertTrue(until { server.part(HomeFeedRoutes::class.java).likes(me, id) })
        actions.findViewById<View>(R.id.middleActions).performClick()
        val page = follow(VideoMessageActivity::class.java)
        assertTrue(StartDriver.visibleTexts(page).toString(), textsShowing(page, "水声真好听").contains("水声真好听"))

        // The page's comment panel (app/comment CommentPanel) takes a comment; the server keeps it as mine.
        val bar = find<com.weltatix.jike.component.input.InputLayout>(page.window.decorView)!!
        find<android.widget.EditText>(bar)!!.setText("真清凉")
        bar.findViewById<View>(R.id.laySend).performClick()
        assertTrue(server.requests().takeLast(4).toString(), until { server.state().comments(id).any { it.get("content").asString == "真清凉" && it.getAsJsonObject("user").get("id").asString == me.id } })
    }
}
