package start

import android.Manifest
import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.Color
import android.provider.MediaStore
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.media2.PictureHighlight
import com.weltatix.jike.R
import com.weltatix.jike.business.chat.ui.GroupChatAvatarActivity
import com.weltatix.jike.business.picture.ui.TalroLiaActivity
import com.weltatix.jike.library.data.server.meta.Picture
import com.weltatix.jike.model.api.ChatApi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.net.URL

/**
 * The group chat screens (business/chat/ui; no built screen opens them, so each starts with the extras its code reads,
 * the conversation as the server lists it).
 */
class GroupChatStartTest : PostingMediaFlow() {
    private val chats get() = server.part(stubserver.ProfileSocialRoutes::class.java)

    /**
     * A group chat's avatar (GroupChatAvatarActivity, with its "chat_conversation" and "pictureOption" extras): it shows the
     * group's avatar; the owner taps 更换头像, picks a picture from the album and crops it, and the server then holds the
     * uploaded picture as the group's avatar, which the screen now shows.
     */
    @Test
    fun ownerChangesTheGroupAvatar() {
        givePhoneTextureLimit()
        val owner = signIn("13800002401")
        val red = java.util.Base64.getEncoder().encodeToString(picture(Color.RED, "red.png").readBytes())
        val id = chats.startGroupChat(owner, "周末读书会", "每周读一本书，周日晚上一起聊聊")
        chats.pictureGroupChat(owner, id, "data:image/png;base64,$red")
        PhoneMediaStore.files = listOf(picture(Color.GREEN, "green.png"))
        Robolectric.setupContentProvider(PhoneMediaStore::class.java, MediaStore.AUTHORITY)
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)

        val conversation = await { ChatApi.listConversations(null).blockingFirst() }.data.first { it.id == id }
        val screen = open(Intent(app, GroupChatAvatarActivity::class.java)
            .putExtra("chat_conversation", conversation)
            .putExtra("pictureOption", PictureHighlight(0, arrayListOf(Picture(conversation.picture.picUrl))))
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK), GroupChatAvatarActivity::class.java)
        assertTrue("no picture page", until { screen.pagerPresenter.getCurrentPictureView() != null })
        assertEquals(conversation.picture.picUrl, screen.pictureOption.pictures.single().picUrl)

        screen.findViewById<TextView>(R.id.tvChangeAvatar).performClick()
        val picker = follow(TalroLiaActivity::class.java)
        val grid = find<RecyclerView>(picker.window.decorView)!!
        assertTrue(until { grid.childCount >= 1 })
        views(grid.getChildAt(grid.childCount - 1)).first { it.id == R.id.ivCheck }.performClick()
        find<TextView>(picker.window.decorView) { it.id == R.id.tvSend }!!.let { (it.parent as View).performClick() }
        shadowOf(screen).receiveResult(shadowOf(app).nextStartedActivityForResult.intent, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
        // The crop screen answers at once.
        assertTrue(until { shadowOf(app).peekNextStartedActivityForResult() != null })
        val crop = driver.start(shadowOf(app).nextStartedActivityForResult.intent.also { shadowOf(app).nextStartedActivity })
        shadowOf(screen).receiveResult(crop.intent, shadowOf(crop).resultCode, shadowOf(crop).resultIntent)

        assertTrue(until { chats.pictureOf(owner, id)?.startsWith("http") == true })
        val stored = URL(chats.pictureOf(owner, id)).readBytes()
        val color = BitmapFactory.decodeByteArray(stored, 0, stored.size).getPixel(4, 4)
        assertTrue(Integer.toHexString(color), Color.green(color) > 200 && Color.red(color) < 50)
        assertTrue(until { screen.pictureOption.pictures.single().picUrl == chats.pictureOf(owner, id) })
    }
}
