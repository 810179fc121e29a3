package start

import android.view.View
import android.widget.ImageView
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.weltatix.jike.R
import com.weltatix.jike.bu.personal.ui.PersonalViewPagerActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** Another user's page, its gallery tab (相册): the pictures of the user's posts, and no others. */
class ProfileGalleryStartTest : ProfileSocialFlow() {
    @Test
    fun galleryTabShowsPicturesOfUsersPosts() {
        signIn("13800000701")
        val other = server.state().phoneAccount("86", "13800000702")
        server.state().addPost(other, "没有图的一条", 39.9, 116.4)
        val post = server.state().addPost(other, "两张照片", 39.9, 116.4)
        post.add("pictures", JsonArray().apply { listOf("k1", "k2").forEach { key ->
            add(JsonObject().apply { addProperty("key", key); addProperty("picUrl", server.baseUrl() + "/files/" + key) })
        } })

        val page = open("jike://page.jk/user/" + other.username, PersonalViewPagerActivity::class.java)
        textsShowing(page, other.screenName)
        tap(page.window.decorView, "相册")

        // One row of the month: the post's two pictures in its first two places, the third hidden.
        val row = { views(page.window.decorView).firstOrNull { it.id == R.id.ivPic1 && it.isShown }?.parent as View? }
        assertTrue(server.requests().takeLast(8).toString(), waitUntil { row() != null })
        val shown = listOf(R.id.ivPic1, R.id.ivPic2, R.id.ivPic3).map { row()!!.findViewById<ImageView>(it).visibility }
        assertEquals(listOf(View.VISIBLE, View.VISIBLE, View.INVISIBLE), shown)
    }
}
