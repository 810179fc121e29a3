package start

import android.view.View
import android.widget.TextView
import com.weltatix.jike.R
import com.weltatix.jike.component.navigator.RgFragHubActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import app.api.JcoinApi
import kotlinx.coroutines.rx2.await
import kotlinx.coroutines.rx2.awaitFirst
import stubserver.ProfileSocialRoutes

/**
 * My wallet (jike://page.jk/mywallet): a recharge goes to the pay service, which answers unpaid, so no coins are credited;
 * an order the pay service marks paid is credited once and listed in the wallet's bills.
 */
class SocialWalletStartTest : ProfileSocialFlow() {
    @Test
    fun rechargeIsRefusedByThePayServiceAndCreditsNothing() {
        val routes = server.part(ProfileSocialRoutes::class.java)
        val me = signIn("13800000701")
        val wallet = open("jike://page.jk/mywallet", RgFragHubActivity::class.java)
        assertTrue(until { server.requests().any { it.startsWith("POST /payment/jcoin/balance/get -> 200") } })

        wallet.findViewById<View>(R.id.tvRecharge).performClick()
        val pay = dialog().findViewById<TextView>(R.id.tvRecharge)
        assertTrue(until { pay.isEnabled })
        pay.performClick()
        tapInDialog("同意")
        pay.performClick()

        assertTrue(until { routes.ordersOf(me).size == 1 && pay.isEnabled })
        assertFalse(routes.ordersOf(me)[0].get("paid").asBoolean)
        assertEquals(0, routes.coinsOf(me))
        assertFalse(server.requests().any { it.startsWith("POST /payment/order/validate") })
    }

    @Test
    fun paidRechargeIsCreditedOnceAndListedInTheBills() {
        val routes = server.part(ProfileSocialRoutes::class.java)
        val me = signIn("13800000702")
        val order = await { JcoinApi.createPayment("jcoin_60").awaitFirst() }
        routes.orderPaid(order.id)
        repeat(2) { await { JcoinApi.validateOrder(order.id).await() } }
        assertEquals(60, routes.coinsOf(me))

        val wallet = open("jike://page.jk/mywallet", RgFragHubActivity::class.java)
        assertTrue(until { views(wallet.window.decorView).any { it is TextView && it.isShown && it.text.toString() == "账单明细" } })
        tap(wallet.window.decorView, "账单明细")
        val bills = startNext(RgFragHubActivity::class.java)
        val texts = textsShowing(bills, "即刻币账单", "充值", "+60")
        assertTrue(texts.toString(), texts.containsAll(listOf("即刻币账单", "充值", "+60")))
    }
}
