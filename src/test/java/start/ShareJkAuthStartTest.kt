package start

import android.os.Bundle
import android.widget.TextView
import app.account.AccountAppLike
import com.weltatix.jike.R
import com.weltatix.jike.jkapi.JkAuthActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import share.auth.SendAuthRequest
import stubserver.ShareWebRoutes

/** Another app signs its user in through this app: the authorization screen shows what it asks, and agreeing makes the server issue the grant. */
class ShareJkAuthStartTest : ShareWebFlow() {
    @Test
    fun agreeingOnTheAuthorizationScreenGetsTheServersGrant() {
        val app = RuntimeEnvironment.getApplication()
        val account = signIn("13800000023")
        val routes = ShareWebRoutes.of(server.state())
        routes.addClient("notes-1", ShareWebRoutes.Client("小记事", "http://127.0.0.1:1/notes.png", mapOf("user_info" to "你的昵称和头像")))

        // The other app's sign-in request, as the app's navigator hands it to the authorization screen.
        val request = SendAuthRequest(Bundle().apply {
            putString("_jkapi_basereq_appId", "notes-1")
            putString("_jkapi_sendauth_req_packagename", "com.example.notes")
            putString("_jkapi_sendauth_req_scope", "user_info")
            putString("_jkapi_sendauth_req_state", "st-1")
        })
        AccountAppLike.storeInstance.openJkAuth(app, Bundle().also { request.writeToBundle(it) })
        val intent = shadowOf(app).nextStartedActivity
        val screen = Robolectric.buildActivity(JkAuthActivity::class.java, intent).setup().get()
        assertTrue(textsShowing(screen, "• 你的昵称和头像").contains("• 你的昵称和头像"))

        screen.findViewById<TextView>(R.id.tvAgree).performClick()
        val grant = waitFor { routes.grants().firstOrNull() }!!
        assertEquals(account.id, grant.get("userId").asString)
        assertEquals("user_info", grant.get("scope").asString)
        assertTrue(waitFor { screen.isFinishing.takeIf { it } } == true)
    }
}
