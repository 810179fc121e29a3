package start

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.weltatix.jike.R
import com.weltatix.jike.bu.personal.ui.PersonalViewPagerActivity
import com.weltatix.jike.business.picture.ui.PersonalGalleryPictureActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** A user's page, its gallery tab (相册): the pictures of the user's posts, a tap opens the viewer; the owner removes one with a long press. */
class ProfileGalleryStartTest : ProfileSocialFlow() {

    /** [user]'s page opened on its gallery tab, after a post without pictures and one with two (k1, k2) if [post]. */
    private fun gallery(user: stubserver.ServerState.Account, post: Boolean = true): PersonalViewPagerActivity {
        if (post) server.state().addPost(user, "没有图的一条", 39.9, 116.4)
        if (post) server.state().addPost(user, "两张照片", 39.9, 116.4).add("pictures", JsonArray().apply { listOf("k1", "k2").forEach { key ->
            add(JsonObject().apply { addProperty("key", key); addProperty("picUrl", server.baseUrl() + "/files/" + key) })
        } })
        val page = open("jike://page.jk/user/" + user.username, PersonalViewPagerActivity::class.java)
        textsShowing(page, user.screenName)
        tap(page.window.decorView, "相册")
        return page
    }

    /** The places of the month's first row that show a picture. */
    private fun shown(page: PersonalViewPagerActivity): List<Boolean>? {
        val row = views(page.window.decorView).firstOrNull { it.id == R.id.ivPic1 && it.isShown }?.parent as View? ?: return null
        return listOf(R.id.ivPic1, R.id.ivPic2, R.id.ivPic3).map { row.findViewById<ImageView>(it).visibility == View.VISIBLE }
    }

    @Test
    fun galleryTabShowsPicturesOfUsersPostsAndOpensTheViewer() {
        signIn("13800000701")
        val page = gallery(server.state().phoneAccount("86", "13800000702"))
        assertTrue(server.requests().takeLast(8).toString(), until { shown(page) != null })
        assertEquals(listOf(true, true, false), shown(page))

        views(page.window.decorView).first { it.id == R.id.ivPic2 && it.isShown }.performClick()
        val viewer = startNext(PersonalGalleryPictureActivity::class.java)
        assertTrue(until { viewer.findViewById<TextView>(R.id.tvPicIndex).text.toString() == "2/2" })
        assertEquals("两张照片", viewer.findViewById<TextView>(R.id.tvMessage).text.toString())
    }

    @Test
    fun ownerRemovesAPictureFromTheGalleryWithALongPress() {
        val me = signIn("13800000703")
        val page = gallery(me)
        assertTrue(until { shown(page) != null })
        views(page.window.decorView).first { it.id == R.id.ivPic1 && it.isShown }.performLongClick()
        tapInDialog(app.getString(R.string.action_confirm))

        assertTrue(server.requests().takeLast(4).toString(), until { shown(page) == listOf(true, false, false) })
        // Opened again, the server's gallery holds only the other picture.
        closeScreens()
        val again = gallery(me, post = false)
        assertTrue(until { shown(again) != null })
        assertEquals(listOf(true, false, false), shown(again))
    }
}
