package start

import android.content.ClipboardManager
import com.weltatix.jike.R
import com.weltatix.jike.bu.debug.ui.DiagnoseActivity
import com.weltatix.jike.bu.main.ui.InitErrorLandActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment

/**
 * A failed start's diagnose button: the network diagnosis runs to its end, resolving the hosts it names (through the
 * start tests' hosts file, all on this machine) and copying its report.
 */
class AccountDiagnoseStartTest : StartFlow() {
    @Test
    fun diagnoseButtonReportsTheNetwork() {
        server.state().setOutage(true)
        val driver = StartDriver(RuntimeEnvironment.getApplication())
        driver.launch()
        val land = driver.follow(60_000) { it is InitErrorLandActivity }!!

        tap(land.findViewById(R.id.tvDiagnose))
        val diagnose = driver.follow(10_000) { it is DiagnoseActivity } as DiagnoseActivity
        assertTrue(waitFor(60) { diagnose.contentText.text.endsWith("诊断完成！") })

        val report = diagnose.contentText.text.toString()
        assertTrue(report, report.startsWith("开始诊断"))
        assertTrue(report, "使用 System DNS 解析 weibo.com\nping 127.0.0.1 " in report)
        assertTrue(report, "使用 System DNS 解析 api.service.example\nping 127.0.0.1 " in report)
        assertTrue(report, "请求 https://cdn.example/function_file/cdn_test.txt" in report)
        val clipboard = diagnose.getSystemService(ClipboardManager::class.java)
        assertEquals(report, clipboard.primaryClip?.getItemAt(0)?.text.toString())
    }
}
