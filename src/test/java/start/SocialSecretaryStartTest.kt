package start

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.view.View
import android.widget.EditText
import com.weltatix.jike.R
import com.weltatix.jike.business.picture.ui.ImageSelectorActivity
import com.weltatix.jike.business.secretary.ui.SecretaryActivity
import com.weltatix.jike.component.input.InputLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import stubserver.ProfileSocialRoutes
import java.io.File

/**
 * The chat with the secretary (business/secretary SecretaryActivity; no caller or route of the build opens it, so it
 * is started as its code reads it, here with no topic to suggest): it shows the chat the server keeps for the
 * account, and a text typed and sent is kept by the server and shows in the chat.
 */
class SocialSecretaryStartTest : ProfileSocialFlow() {
    @Test
    fun chatShowsTheServersMessagesAndSendsOne() {
        val me = signIn("13800001901")
        val chats = server.part(ProfileSocialRoutes::class.java)
        chats.secretaryWrites(me, "你好，有什么可以帮你？")
        val screen = StartDriver.buildActivity(SecretaryActivity::class.java, Intent(app, SecretaryActivity::class.java)).setup().get()
        assertTrue(textsShowing(screen, "你好，有什么可以帮你？").contains("你好，有什么可以帮你？"))

        val input = find<InputLayout>(screen.window.decorView)
        find<EditText>(input).setText("怎么关注一个主题")
        input.findViewById<View>(R.id.laySend).performClick()
        assertTrue(chats.secretaryChatTexts(me).toString(), until { chats.secretaryChatTexts(me) == listOf("你好，有什么可以帮你？", "怎么关注一个主题") })
        assertTrue(textsShowing(screen, "怎么关注一个主题").containsAll(listOf("你好，有什么可以帮你？", "怎么关注一个主题")))
    }

    /** The input bar's picture button opens the picture selector; the picture picked there is previewed, and OK sends it. */
    @Test
    fun pictureButtonPicksAPictureAndSendsIt() {
        val me = signIn("13800001902")
        val chats = server.part(ProfileSocialRoutes::class.java)
        chats.secretaryWrites(me, "你好，有什么可以帮你？")
        val screen = StartDriver.buildActivity(SecretaryActivity::class.java, Intent(app, SecretaryActivity::class.java)).setup().get()
        assertTrue(textsShowing(screen, "你好，有什么可以帮你？").contains("你好，有什么可以帮你？"))

        find<InputLayout>(screen.window.decorView).findViewById<View>(R.id.ivSendPic).performClick()
        val picker = shadowOf(screen).nextStartedActivityForResult
        assertEquals(ImageSelectorActivity::class.java.name, picker?.intent?.component?.className)
        assertEquals(2, picker.requestCode)
        val red = File(app.cacheDir, "red.png").apply {
            outputStream().use { Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }.compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        shadowOf(screen).receiveResult(picker.intent, Activity.RESULT_OK,
            Intent().putStringArrayListExtra("image_selected_list", arrayListOf(red.absolutePath)))
        assertTrue(until { shownDialog() != null })
        tapInDialog("Ok")
        assertTrue(chats.secretaryChatTexts(me).toString(), until { chats.secretaryChatTexts(me).size == 2 })
    }
}
