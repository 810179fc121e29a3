package start

import android.graphics.Color
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.weltatix.jike.R
import com.weltatix.jike.bu.personal.ui.PersonalViewPagerActivity
import com.weltatix.jike.business.picture.ui.PersonalGalleryPictureActivity
import org.junit.Assert.assertTrue
import org.junit.Test

/** Another user's gallery tab (相册): a picture opens the gallery viewer on it, with its post's text and its place in the post. */
class PostGalleryPictureStartTest : PostingMediaFlow() {
    @Test
    fun aGalleryPictureOpensTheViewerWithItsPost() {
        givePhoneTextureLimit()
        signIn("13800001951")
        val other = server.state().phoneAccount("86", "13800001952")
        val post = server.state().addPost(other, "两张照片", 39.9, 116.4)
        post.add("pictures", JsonArray().apply { listOf(Color.RED to "red.png", Color.BLUE to "blue.png").forEach { (c, n) ->
            val data = java.util.Base64.getEncoder().encodeToString(picture(c, n).readBytes())
            add(JsonObject().apply { addProperty("key", n); addProperty("picUrl", "data:image/png;base64,$data") })
        } })

        val page = openLink("jike://page.jk/user/" + other.username, PersonalViewPagerActivity::class.java)
        assertTrue(until { shown(page, "相册") != null })
        shown(page, "相册")!!.performClick()
        assertTrue(until { views(page.window.decorView).any { it.id == R.id.ivPic2 } })
        views(page.window.decorView).first { it.id == R.id.ivPic2 }.performClick()
        val viewer = follow(PersonalGalleryPictureActivity::class.java)
        assertTrue("no picture page", until { viewer.pagerPresenter.getCurrentPictureView() != null })
        assertTrue(viewer.texts().toString(), until { shown(viewer, "两张照片") != null && shown(viewer, "2/2") != null })
    }
}
