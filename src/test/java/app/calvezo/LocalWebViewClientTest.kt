package app.calvezo

import android.app.Application
import android.net.Uri
import android.os.Looper
import android.webkit.WebResourceRequest
import androidx.test.core.app.ApplicationProvider
import com.weltatix.jike.bu.web.ui.RgWebView
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.zip.ZipInputStream

@RunWith(RobolectricTestRunner::class)
class LocalWebViewClientTest {

    private val app = ApplicationProvider.getApplicationContext<Application>()

    @After
    fun reset() = RxJavaPlugins.reset()

    @Test
    fun privacyPageUrlIsServedFromItsAssetZip() {
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        WebViewAssetsManager.startAll(app)
        var url: String? = null
        AssetPages.privacyPage.observeUrl().subscribe { u -> url = u }
        shadowOf(Looper.getMainLooper()).idle()

        val webView = RgWebView(app)
        val request = object : WebResourceRequest {
            override fun getUrl() = Uri.parse(url)
            override fun isForMainFrame() = true
            override fun isRedirect() = false
            override fun hasGesture() = false
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        }
        val response = webView.webViewClient.shouldInterceptRequest(webView, request)!!

        val zip = ZipInputStream(app.assets.open("privacy_b0e8a6475895dd9a2708c8225ac630d8.zip"))
        while (zip.nextEntry!!.name != "service-privacy-page/index.html") Unit
        assertEquals("text/html", response.mimeType)
        assertEquals(String(zip.readBytes()), String(response.data.readBytes()))
    }
}
