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
import android.widget.EditText
import com.weltatix.jike.business.chat.ui.CreateGroupChatActivity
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

    /**
     * Starting a group chat on an invitation (CreateGroupChatActivity, with its "invitationId" extra): it shows the
     * invitation's texts; the user picks and crops an avatar, names and introduces the group and taps 创建群聊, and the
     * server then holds the new group chat, with the uploaded avatar, as the user's own.
     */
    @Test
    fun userCreatesAGroupChat() {
        givePhoneTextureLimit()
        val me = signIn("13800002402")
        val invitation = chats.inviteToStartGroupChat(me, "创建你的群聊", "和志同道合的人一起聊")
        PhoneMediaStore.files = listOf(picture(Color.GREEN, "green.png"))
        Robolectric.setupContentProvider(PhoneMediaStore::class.java, MediaStore.AUTHORITY)
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)

        val screen = open(Intent(app, CreateGroupChatActivity::class.java).putExtra("invitationId", invitation)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK), CreateGroupChatActivity::class.java)
        val done = screen.findViewById<TextView>(R.id.btnDone)
        assertTrue(until { done.isEnabled })
        assertEquals("创建你的群聊", screen.findViewById<TextView>(R.id.tvTitle).text.toString())
        assertEquals("和志同道合的人一起聊", screen.findViewById<TextView>(R.id.tvSubtitle).text.toString())

        screen.findViewById<View>(R.id.layAvatar).performClick()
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
        assertTrue("no avatar shown", until { screen.findViewById<android.widget.ImageView>(R.id.ivAvatar).drawable != null })

        screen.findViewById<EditText>(R.id.etGroupName).setText("山野徒步群")
        screen.findViewById<EditText>(R.id.etIntroduce).setText("周末一起去郊外徒步，欢迎新手加入")
        done.performClick()
        assertTrue(until { chats.groupChatNamed(me, "山野徒步群") != null })
        val created = chats.groupChatNamed(me, "山野徒步群")!!
        assertEquals("周末一起去郊外徒步，欢迎新手加入", created.get("intro").asString)
        assertEquals("OWNER", created.get("membership").asString)
        val stored = URL(created.getAsJsonObject("picture").get("picUrl").asString).readBytes()
        val color = BitmapFactory.decodeByteArray(stored, 0, stored.size).getPixel(4, 4)
        assertTrue(Integer.toHexString(color), Color.green(color) > 200 && Color.red(color) < 50)
        assertTrue(until { screen.isFinishing })
    }
}
