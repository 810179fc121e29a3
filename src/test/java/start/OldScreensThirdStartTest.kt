package start

import android.content.Intent
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.weltatix.jike.R
import com.weltatix.jike.jwatcher.global.domain.HttpCaptureDto
import com.weltatix.jike.mod.watcher.module.http.detail.JHttpCaptureDetailActivity
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment

/** More of the oldest screens with no built copy, each opened with the extras its code reads. */
class OldScreensThirdStartTest : StartFlow() {

    /** The older watcher's capture detail (the capture in the "data" extra): a call to the server, wrapped as the watcher wraps one, shows its method and path, the request's headers, and the server's answer on the response tab. */
    @Test
    fun captureDetailShowsTheRequestAndTheServersAnswer() {
        val me = server.state().phoneAccount("86", "13800000190")
        val topic = server.state().addTopic("夜跑俱乐部", "http://127.0.0.1:1/run.png")
        val path = "/topics/get?id=" + topic.get("id").asString
        val request = Request.Builder().url(server.baseUrl() + path).header("x-jike-access-token", server.state().issueTokens(me)[0]).build()
        val capture = HttpCaptureDto()
        OkHttpClient().newCall(request).execute().use { response ->
            capture.wrapperRequest(request)
            capture.wrapperResponse(response)
            capture.responseBody = response.body!!.string()
        }
        val app = RuntimeEnvironment.getApplication()
        val screen = StartDriver.buildActivity(JHttpCaptureDetailActivity::class.java, Intent(app, JHttpCaptureDetailActivity::class.java).putExtra("data", capture)).setup().get()
        assertEquals("GET $path", screen.findViewById<TextView>(R.id.toolbar_title).text.toString())
        assertTrue(StartDriver.visibleTexts(screen).toString(), until { StartDriver.visibleTexts(screen).any { it.contains("x-jike-access-token") } })
        screen.findViewById<ViewPager>(R.id.view_pager).setCurrentItem(1, false)
        assertTrue(StartDriver.visibleTexts(screen).toString(), until { StartDriver.visibleTexts(screen).any { it.contains("夜跑俱乐部") } })
    }
}
