package start

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import android.widget.EditText
import android.widget.TextView
import com.weltatix.jike.R
import com.weltatix.jike.bu.personalupdate.create.ui.CreatePostActivity
import com.weltatix.jike.business.receiveshare.ReceiveShareToSecretaryActivity
import com.weltatix.jike.business.secretary.ui.SecretaryActivity
import stubserver.ProfileSocialRoutes
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import java.io.File
import java.net.URL

/** A system share (SEND) of text or of an image lands in the post editor; sending stores the post on the server. A text shared to the secretary reaches its chat. */
class PostShareReceiveStartTest : PostingMediaFlow() {
    @Test
    fun sharedTextOpensEditorAndIsSent() {
        val account = signIn("13800001901")
        val share = Intent(Intent.ACTION_SEND).setType("text/plain").setPackage(app.packageName)
            .putExtra(Intent.EXTRA_TEXT, "分享来的一段话")

        val editor = openFromOutside(share)

        val input = find<EditText>(editor.findViewById(R.id.layCreatePost))!!
        assertTrue(until { input.text.toString() == "分享来的一段话" })
        editor.findViewById<TextView>(R.id.btn_send).performClick()
        assertEquals("分享来的一段话", postBy(account.id)?.get("content")?.asString)
    }

    /** The shared picture is uploaded to the server's storage, and the post carries it. */
    @Test
    fun sharedImageIsUploadedWithThePost() {
        val account = signIn("13800001902")
        val share = Intent(Intent.ACTION_SEND).setType("image/png").setPackage(app.packageName)
            .putExtra(Intent.EXTRA_STREAM, Uri.fromFile(picture(Color.RED, "red.png")))

        val editor = openFromOutside(share)

        val send = editor.findViewById<TextView>(R.id.btn_send)
        assertTrue(until { send.isEnabled })
        send.performClick()
        val pictures = postBy(account.id)!!.getAsJsonArray("pictures")
        assertEquals(1, pictures.size())
        val served = URL(pictures[0].asJsonObject.get("picUrl").asString).readBytes()
        val bitmap = BitmapFactory.decodeByteArray(served, 0, served.size)
        assertTrue(Color.red(bitmap.getPixel(4, 4)) > 200 && Color.blue(bitmap.getPixel(4, 4)) < 50)
    }

    /** A text shared to the secretary (the older share target, no login asked of it) opens the secretary chat, which sends it: the server keeps it in the account's chat. */
    @Test
    fun sharedTextReachesTheSecretaryChat() {
        val me = signIn("13800001904")
        val share = Intent(Intent.ACTION_SEND).setType("text/plain").setClass(app, ReceiveShareToSecretaryActivity::class.java)
            .putExtra(Intent.EXTRA_TEXT, "帮我找找骑行的主题")
        open(share, SecretaryActivity::class.java)
        val chats = server.part(ProfileSocialRoutes::class.java)
        assertTrue(chats.secretaryChatTexts(me).toString(), until { "帮我找找骑行的主题" in chats.secretaryChatTexts(me) })
    }

    private fun openFromOutside(share: Intent): CreatePostActivity {
        driver.start(share)
        agreeToPrivacy()
        return follow(CreatePostActivity::class.java)
    }
}
