package start

import android.content.Intent
import android.os.Bundle
import app.post.compose.SendingPostManager
import app.post.compose.SendingState
import app.signing.SignatureHelper
import com.weltatix.jike.bu.personalupdate.create.ui.CreatePostActivity
import com.weltatix.jike.bu.personalupdate.create.ui.NewUserPostGuideActivity
import com.weltatix.jike.bu.personalupdate.domain.SendingOriginalPost
import com.weltatix.jike.jkapi.JKEntryActivity
import com.weltatix.jike.jkapi.JkAuthActivity
import io.belvinor.android.jike.sso.stub.jkapi.JkEntryActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import share.auth.SendAuthRequest

/**
 * Another app's SDK calls in to sign its user in: the SDK's relay reaches the app's entry (jkapi.JKEntryActivity), which
 * hands the call to the authorization screen; while a post waits as a draft, it reopens the post editor on it instead.
 */
class JkShareEntryStartTest : ShareWebFlow() {
    @Test
    fun sdkSignInCallOpensTheAuthorizationScreenOrTheWaitingDraft() {
        val app = RuntimeEnvironment.getApplication()
        signIn("13800000031")
        // What the other app's SDK sends: its sign-in request, signed with its package and SDK version.
        val call = Intent().putExtras(Bundle().also {
            SendAuthRequest(Bundle().apply {
                putString("_jkapi_basereq_appId", "notes-1")
                putString("_jkapi_sendauth_req_packagename", "com.example.notes")
                putString("_jkapi_sendauth_req_scope", "user_info")
                putString("_jkapi_sendauth_req_state", "st-1")
            }).writeToBundle(it)
        }).putExtra("_jmessage_appPackage", "com.example.notes").putExtra("_jmessage_content", "notes-1")
            .putExtra("_jmessage_sdkVersion", 1).putExtra("_jmessage_checksum", SignatureHelper.sign("notes-1", 1, "com.example.notes"))

        // The SDK's relay hands the call on as jkapi.JkEntryActivity, the name the manifest gives JKEntryActivity.
        StartDriver.buildActivity(JkEntryActivity::class.java, call).create()
        val relayed = shadowOf(app).nextStartedActivity
        assertEquals(JKEntryActivity::class.java.name, app.packageManager.resolveActivity(relayed, 0)!!.activityInfo.targetActivity)
        val entry = StartDriver.buildActivity(JKEntryActivity::class.java, Intent(relayed).setClass(app, JKEntryActivity::class.java)).setup().get()
        val auth = waitFor { shadowOf(app).nextStartedActivity }!!
        assertEquals(JkAuthActivity::class.java.name, auth.component!!.className)
        assertEquals("st-1", SendAuthRequest(auth.extras!!).state)
        assertTrue(entry.isFinishing)

        SendingPostManager.updatePostState(SendingOriginalPost().apply { content = "没写完的一条" }, SendingState.DRAFT)
        StartDriver.buildActivity(JKEntryActivity::class.java, Intent(call).setClass(app, JKEntryActivity::class.java)).setup()
        val editor = waitFor { shadowOf(app).nextStartedActivity }!!
        assertEquals(NewUserPostGuideActivity::class.java.name, editor.component!!.className)
        // As from the draft bar: the posting guide hands over to the editor, which takes up the draft.
        StartDriver.buildActivity(NewUserPostGuideActivity::class.java, editor).setup()
        val composer = StartDriver.buildActivity(CreatePostActivity::class.java, waitFor { shadowOf(app).nextStartedActivity }!!).setup().get()
        assertTrue(textsShowing(composer, "没写完的一条").contains("没写完的一条"))
    }
}
