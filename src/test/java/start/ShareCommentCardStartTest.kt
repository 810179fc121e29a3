package start

import app.init.ServiceRegistry
import app.services.ServiceLocator
import app.share5.ShareActions
import app.util.AppPaths
import com.weltatix.jike.bu.main.ui.MainActivity
import com.weltatix.jike.bu.sso.ui.ShareCommentCardActivity
import com.weltatix.jike.library.data.server.meta.type.message.Comment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** A comment's share card (the share service's card for a comment): it shows the comment and its post; saving puts its picture in the gallery. */
class ShareCommentCardStartTest : ShareWebFlow() {
    @Test
    fun commentCardShowsTheCommentAndIsSavedToTheGallery() {
        val app = RuntimeEnvironment.getApplication()
        val me = signIn("13800000037")
        val topic = server.state().addTopic("吃喝玩乐", pictureUrl()).get("id").asString
        val post = server.state().addPost(me, "周末看展", topic, 39.9, 116.4).get("id").asString
        val json = server.state().addComment(me, post, "展览很值得一去")
        val comment = ServiceLocator.json.parseJson(json.toString(), Comment::class.java)!!
        val main = launchUntil(MainActivity::class.java)!!

        // The user lets the app store pictures (the card screen asks first); the share service makes the comment's card.
        shadowOf(app).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
        ServiceRegistry.getService<ShareActions>().shareMediable(main, comment)
        val intent = waitFor { generateSequence { shadowOf(app).nextStartedActivity }.firstOrNull { it.component?.className == ShareCommentCardActivity::class.java.name } }!!
        val page = StartDriver.buildActivity(ShareCommentCardActivity::class.java, intent).setup().get()
        assertTrue(textsShowing(page, "展览很值得一去", "周末看展").containsAll(listOf("展览很值得一去", "周末看展")))

        // Save picture: the card is drawn to a picture in the gallery's folder, and the media library is told of it.
        clickText(page.window.decorView, "保存图片")
        val scan = waitFor { shadowOf(app).broadcastIntents.firstOrNull { it.action == android.content.Intent.ACTION_MEDIA_SCANNER_SCAN_FILE } }!!
        val saved = java.io.File(scan.data!!.path!!)
        assertEquals(AppPaths.getImageDir(), saved.parentFile)
        assertTrue(android.graphics.BitmapFactory.decodeFile(saved.path) != null)
    }

    /** A comment whose post is gone (the server answers its message request with 404): the card still shows the comment. */
    @Test
    fun commentCardOfAGonePostStillShowsTheComment() {
        val app = RuntimeEnvironment.getApplication()
        val me = signIn("13800000038")
        val post = server.state().addPost(me, "删掉的动态", 39.9, 116.4).get("id").asString
        val json = server.state().addComment(me, post, "这条动态已经删了")
        val comment = ServiceLocator.json.parseJson(json.toString(), Comment::class.java)!!.apply { targetId = "gone-$post" }
        val intent = android.content.Intent(app, ShareCommentCardActivity::class.java).putExtra("comment", comment)
        val page = StartDriver.buildActivity(ShareCommentCardActivity::class.java, intent).setup().get()
        assertTrue(textsShowing(page, "这条动态已经删了").contains("这条动态已经删了"))
    }
}
