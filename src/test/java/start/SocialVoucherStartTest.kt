package start

import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.view.View
import com.weltatix.jike.R
import com.weltatix.jike.business.customtopic.ui.LabActivity
import com.weltatix.jike.business.customtopic.ui.VoucherListActivity
import org.junit.Assert.assertTrue
import org.junit.Test

/** The voucher list of part profile-social (business/customtopic VoucherListActivity), started as no screen opens it. */
class SocialVoucherStartTest : ProfileSocialFlow() {

    /**
     * The account's vouchers as the server gives them, newest first: one whose code an account entered in the lab
     * shows as used, the other copies its invite (with its code) to the clipboard.
     */
    @Test
    fun listsTheServersVouchersAndCopiesOne() {
        val me = signIn("13800001901")
        server.part(stubserver.ProfileSocialRoutes::class.java).apply { addVoucher(me.id, "voucher-used"); addVoucher(me.id, "voucher-free") }
        val lab = StartDriver.buildActivity(LabActivity::class.java, Intent(app, LabActivity::class.java)).setup().get()
        find<android.widget.EditText>(lab.window.decorView).setText("voucher-used")
        lab.findViewById<View>(R.id.iv_enter).performClick()
        assertTrue(until { server.requests().any { it.contains("/customTopics/lab/verify -> 200") } })

        val screen = StartDriver.buildActivity(VoucherListActivity::class.java, Intent(app, VoucherListActivity::class.java)).setup().get()
        val texts = textsShowing(screen, "voucher-free", "点击复制", "voucher-used", "已使用")
        assertTrue(texts.toString(), texts.containsAll(listOf("voucher-free", "点击复制", "voucher-used", "已使用")))
        assertTrue(texts.indexOf("voucher-free") < texts.indexOf("voucher-used"))

        tap(screen.window.decorView, "点击复制")
        val clip = (app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip
        assertTrue(clip?.getItemAt(0)?.text.toString().contains("voucher-free"))
    }
}
