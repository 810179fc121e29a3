package io.belvinor.android.webview

import android.os.Looper
import androidx.activity.ComponentActivity
import com.weltatix.jike.bu.web.ui.RgWebView
import hybrid.HybridBridge
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class HybridDispatchTest {

    @Test
    fun pageCallReachesItsHandlerAndTheAnswerGoesBackToThePage() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val webView = RgWebView(activity).also { activity.setContentView(it) }
        val page = shadowOf(webView)
        val call = """{"type":"rg_check_if_app_is_installed","payload":{"application":"${activity.packageName}"},""" +
            """"callback":{"actionType":"cb_1"}}"""

        webView.loadUrl("https://m.service.example/event")
        // The page calls window.JikeHybrid.nativeDispatch(json); the bridge hands it to the handler on the UI thread.
        (page.getJavascriptInterface("JikeHybrid") as HybridBridge).nativeDispatch(call)
        shadowOf(Looper.getMainLooper()).idle()
        val answer = """javascript:window.JikeHybrid.webDispatch && window.JikeHybrid.webDispatch({"type":"cb_1","payload":{"result":true}})"""
        assertEquals(answer, page.lastEvaluatedJavascript)
        // Every handler of the table got registered (a failing one is only logged).
        assertEquals(emptyList<String>(), ShadowLog.getLogsForTag("IfWeb").map { it.msg })

        // A page outside the app's own sites gets the bridge but no handler answers it.
        webView.loadUrl("https://elsewhere.example/")
        (page.getJavascriptInterface("JikeHybrid") as HybridBridge).nativeDispatch(call.replace("cb_1", "cb_2"))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(answer, page.lastEvaluatedJavascript)
    }
}
