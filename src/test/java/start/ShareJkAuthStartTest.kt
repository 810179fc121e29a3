package start

import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import app.jmessage.JMessageKeys
import app.signing.SignatureHelper
import com.weltatix.jike.R
import com.weltatix.jike.jkapi.JKEntryActivity
import com.weltatix.jike.jkapi.JkAuthActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubserver.ShareWebRoutes

/** Another app signs its user in through this app: the authorization screen shows what it asks, and agreeing makes the server issue the grant. */
class ShareJkAuthStartTest : ShareWebFlow() {
    @Test
    fun agreeingOnTheAuthorizationScreenGetsTheServersGrant() {
        val app = RuntimeEnvironment.getApplication()
        val account = signIn("13800000023")
        val routes = ShareWebRoutes.of(server.state())
        routes.addClient("notes-1", ShareWebRoutes.Client("小记事", "http://127.0.0.1:1/notes.png", mapOf("user_info" to "你的昵称和头像")))

        // The other app's SDK calls the app's entry with its signed sign-in request; the entry hands it to the authorization screen.
        val call = Intent().putExtras(Bundle().apply {
            putString("_jkapi_basereq_appId", "notes-1")
            putString("_jkapi_sendauth_req_packagename", "com.example.notes")
            putString("_jkapi_sendauth_req_scope", "user_info")
            putString("_jkapi_sendauth_req_state", "st-1")
            putInt("_jkapi_command_type", 1)
            putString(JMessageKeys.appPackage, "com.example.notes")
            putString(JMessageKeys.content, "jike://sendreq")
            putInt(JMessageKeys.sdkVersion, 1)
            putByteArray(JMessageKeys.checksum, SignatureHelper.sign("jike://sendreq", 1, "com.example.notes"))
        })
        StartDriver.buildActivity(JKEntryActivity::class.java, call).setup()
        val intent = waitFor { generateSequence { shadowOf(app).nextStartedActivity }.firstOrNull { it.component?.className == JkAuthActivity::class.java.name } }!!

        val screen = StartDriver.buildActivity(JkAuthActivity::class.java, intent).setup().get()
        assertTrue(textsShowing(screen, "• 你的昵称和头像").contains("• 你的昵称和头像"))

        screen.findViewById<TextView>(R.id.tvAgree).performClick()
        val grant = waitFor { routes.grants().firstOrNull() }!!
        assertEquals(account.id, grant.get("userId").asString)
        assertEquals("user_info", grant.get("scope").asString)
        assertTrue(waitFor { screen.isFinishing.takeIf { it } } == true)

        // The signature check stays in force: the SSO client answers the caller only while this app, as installed, is
        // signed with the certificate in jksso_jk_signature (a value the first commit does not give; none is made for it
        // here), so the grant reaches no one.
        assertEquals(null, generateSequence { shadowOf(app).nextStartedActivity }.firstOrNull { it.component?.packageName == "com.example.notes" })
    }
}
