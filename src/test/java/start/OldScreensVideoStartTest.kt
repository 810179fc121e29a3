package start

import android.content.Intent
import android.view.MotionEvent
import android.widget.ImageView
import android.widget.TextView
import com.weltatix.jike.R
import com.weltatix.jike.ui.activity.VideoActivity
import com.weltatix.jike.view.widget.VideoController
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/**
 * The older video screen (ui/activity VideoActivity; registered, nothing opens it), handed a link that opens a video
 * post: it asks the server where the post's video plays from and plays that MP4; a tap on the screen shows the
 * controls with the video's time and pause, and pause stops it.
 */
class OldScreensVideoStartTest : PostingMediaFlow() {

    @Test
    fun videoScreenPlaysTheVideoOfItsLink() {
        addH263Decoder()
        val post = videoPost(server, "13800001961", "旧的视频页", 60_000)
        signIn("13800001962")
        val link = "jike://page.jk/originalPost/" + post.get("id").asString
        val screen = StartDriver.buildActivity(VideoActivity::class.java,
                Intent(app, VideoActivity::class.java).putExtra("videoLinkUrl", link)).setup().get()

        val controls = screen.findViewById<VideoController>(R.id.video_controller)
        val toggle = controls.findViewById<ImageView>(R.id.iv_toggle)
        // Before the player is ready a tap shows nothing; once it plays, a tap shows the controls with the video's time.
        val root = screen.findViewById<android.view.View>(R.id.root_view)
        assertTrue(until { if (!controls.isShowing) root.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10f, root.height - 1f, 0)); controls.isShowing })
        val time = controls.findViewById<TextView>(R.id.tv_play_time).text.toString()
        assertTrue(time, time.endsWith("/01:00"))
        assertTrue(server.requests().any { it.startsWith("GET /files/" + post.getAsJsonObject("video").get("key").asString) })
        assertEquals(R.drawable.ic_video_pause, shadowOf(toggle.drawable).createdFromResId)
        toggle.performClick()
        assertEquals(R.drawable.ic_video_controller_play, shadowOf(toggle.drawable).createdFromResId)
    }
}
