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
import com.weltatix.jike.business.chat.ui.GroupChatCoverActivity
import com.weltatix.jike.business.chat.ui.GroupChatDetailActivity
import com.weltatix.jike.business.chat.ui.GroupChatIntroduceDetailActivity
import com.weltatix.jike.business.chat.ui.GroupChatMemberManageActivity
import com.weltatix.jike.business.chat.ui.widget.GroupChatDetailItemView
import com.weltatix.jike.business.picture.ui.TalroLiaActivity
import com.weltatix.jike.library.data.server.meta.Picture
import com.weltatix.jike.model.api.ChatApi
import com.weltatix.jike.data.neo.server.meta.chat.Conversation
import com.weltatix.jike.model.api.ConversationApi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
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
    /**
     * A group chat's details (GroupChatDetailActivity, with its "chat_conversation" extra): it shows the group's name,
     * introduction and members as the server has them; the owner renames the group in its dialog and mutes it, and the
     * server then holds the new name and the muting; its rows open the introduction, the avatar and the members' management.
     */
    @Test
    fun ownerRenamesAndMutesTheGroupChat() {
        givePhoneTextureLimit()
        val owner = signIn("13800002403")
        val id = chats.startGroupChat(owner, "周末读书会", "每周读一本书，周日晚上一起聊聊")
        val red = java.util.Base64.getEncoder().encodeToString(picture(Color.RED, "red.png").readBytes())
        chats.pictureGroupChat(owner, id, "data:image/png;base64,$red")
        chats.joinGroupChat(id, server.state().phoneAccount("86", "13800002404").apply { screenName = "阿树" })

        val conversation = await { ChatApi.listConversations(null).blockingFirst() }.data.first { it.id == id }
        val screen = open(Intent(app, GroupChatDetailActivity::class.java).putExtra("chat_conversation", conversation)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK), GroupChatDetailActivity::class.java)
        fun row(id: Int) = screen.findViewById<GroupChatDetailItemView>(id)
        fun value(id: Int) = row(id).findViewById<TextView>(R.id.tvValue).text.toString()
        assertTrue("details not loaded", until { screen.findViewById<View>(R.id.layContainer).visibility == View.VISIBLE })
        assertEquals("周末读书会", value(R.id.itemGroupName))
        assertEquals("每周读一本书，周日晚上一起聊聊", value(R.id.itemGroupIntroduce))
        assertTrue(screen.toolbar!!.title.toString(), screen.toolbar!!.title.endsWith("(2)"))
        val grid = screen.findViewById<RecyclerView>(R.id.gridMembers)
        assertEquals(3, grid.adapter!!.itemCount)

        // The owner renames the group through its dialog.
        row(R.id.itemGroupName).performClick()
        assertTrue("no name dialog", until { ShadowDialog.getLatestDialog()?.isShowing == true })
        val dialog = ShadowDialog.getLatestDialog()
        val input = dialog.findViewById<EditText>(R.id.etInput)
        assertEquals("周末读书会", input.text.toString())
        input.setText("周日读书会")
        dialog.findViewById<View>(R.id.btnDone).performClick()
        assertTrue(until { chats.nameOf(owner, id) == "周日读书会" })
        assertTrue(until { value(R.id.itemGroupName) == "周日读书会" })

        // The owner mutes it.
        find<androidx.appcompat.widget.SwitchCompat>(row(R.id.itemNoDisturb))!!.performClick()
        assertTrue(until { chats.mutedGroupChat(owner, id) })

        // Its rows open the introduction, the avatar and, from the owner's cell of the grid, the members' management.
        row(R.id.itemGroupIntroduce).performClick()
        val introduce = follow(GroupChatIntroduceDetailActivity::class.java)
        assertEquals("每周读一本书，周日晚上一起聊聊", introduce.findViewById<EditText>(R.id.etContent).text.toString())
        row(R.id.itemGroupAvatar).performClick()
        val avatar = follow(GroupChatAvatarActivity::class.java)
        assertEquals(conversation.picture.picUrl, avatar.pictureOption.pictures.single().picUrl)
        grid.getChildAt(2).performClick()
        val manage = follow(GroupChatMemberManageActivity::class.java)
        val members = manage.findViewById<RecyclerView>(R.id.recyclerView)
        assertTrue(until { members.adapter!!.itemCount == 2 })
    }

    /** A group chat's details while the server is down: the retry view shows, and the failure reaches no default handler. */
    @Test
    fun detailsThatFailToLoadShowTheRetryView() {
        val owner = signIn("13800002408")
        val id = chats.startGroupChat(owner, "周末读书会", "每周读一本书，周日晚上一起聊聊")
        val conversation = await { ChatApi.listConversations(null).blockingFirst() }.data.first { it.id == id }
        val errors = mutableListOf<Throwable>()
        io.reactivex.plugins.RxJavaPlugins.setErrorHandler { errors += it }
        server.state().setOutage(true)
        try {
            val screen = open(Intent(app, GroupChatDetailActivity::class.java).putExtra("chat_conversation", conversation)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK), GroupChatDetailActivity::class.java)
            assertTrue("no retry view", until { screen.findViewById<View>(R.id.layError).visibility == View.VISIBLE })
            assertEquals("the failure crashes the app", emptyList<Throwable>(), errors)
        } finally {
            server.state().setOutage(false)
            io.reactivex.plugins.RxJavaPlugins.setErrorHandler(null)
        }
    }

    /**
     * A group chat's cover (GroupChatCoverActivity, with its "id" extra; nothing built opens it): an account not among
     * its members sees the group's name, introduction and members as the server has them; it taps 加入群聊, and the server
     * then holds it as a member (the count with it), and the group chat's details screen opens on it (no built screen shows
     * a group chat's messages).
     */
    @Test
    fun userJoinsAGroupChatFromItsCover() {
        val owner = server.state().phoneAccount("86", "13800002405").apply { screenName = "老周" }
        val id = chats.startGroupChat(owner, "周末读书会", "每周读一本书，周日晚上一起聊聊")
        chats.joinGroupChat(id, server.state().phoneAccount("86", "13800002406").apply { screenName = "阿树" })
        val me = signIn("13800002407")

        val screen = open(Intent(app, GroupChatCoverActivity::class.java).putExtra("id", id)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK), GroupChatCoverActivity::class.java)
        assertTrue("cover not loaded", until { screen.findViewById<View>(R.id.layContent).visibility == View.VISIBLE })
        assertEquals("周末读书会", screen.findViewById<TextView>(R.id.tvGroupName).text.toString())
        assertEquals("每周读一本书，周日晚上一起聊聊", screen.findViewById<TextView>(R.id.tvIntroduce).text.toString())
        val members = screen.findViewById<RecyclerView>(R.id.layMembers)
        assertTrue(until { members.childCount == 2 })
        assertEquals(listOf("老周", "阿树"), (0 until 2).map { members.getChildAt(it).findViewById<TextView>(R.id.tvName).text.toString() })
        val join = screen.findViewById<TextView>(R.id.btnJoin)
        assertEquals("加入群聊", join.text.toString())

        join.performClick()
        assertTrue(until { chats.isGroupChatMember(id, me) })
        assertEquals(3, await { ConversationApi.getConversation(id).blockingFirst() }.membersCount)
        assertTrue(until { shadowOf(app).peekNextStartedActivity() != null })
        val chat = shadowOf(app).nextStartedActivity
        assertEquals(GroupChatDetailActivity::class.java.name, chat.component!!.className)
        assertEquals(id, chat.getParcelableExtra<Conversation>("chat_conversation")!!.id)
        assertTrue(until { screen.isFinishing })
    }
}
