/*
 * Wraps the jcoin payment endpoints: gifting, balance, gift and bill listings, recharge prices,
 * payment creation and order validation. Each method builds one NetworkManager request and returns
 * it unsubscribed, so nothing is sent until the caller subscribes. Actions return a Completable
 * through ignoreElements, which keeps only success or error, or they unwrap the response to its
 * data. Listing methods return the whole response and forward the caller's loadMoreKey for paging.
 */
package app.api

import app.net.NetworkManager
import app.rxlifecycle.unwrapData
import app.setup.ToastPresets
import com.weltatix.jike.library.data.domain.ServerResponse
import com.weltatix.jike.library.data.server.meta.jcoin.AliPayInfo
import com.weltatix.jike.library.data.server.meta.jcoin.Balance
import com.weltatix.jike.library.data.server.meta.jcoin.BalanceResponse
import com.weltatix.jike.library.data.server.meta.jcoin.BillListResponse
import com.weltatix.jike.library.data.server.meta.jcoin.GiftListResponse
import com.weltatix.jike.library.data.server.meta.jcoin.GiftRecordListResponse
import com.weltatix.jike.library.data.server.meta.jcoin.Recharge
import com.weltatix.jike.library.data.server.meta.jcoin.RechargeListResponse
import io.belvinor.android.pay.all.PayProviderType
import io.reactivex.Completable
import io.reactivex.Observable
import pay2.AliPayResponse

object JcoinApi {
    /**
     * msg and isAnonymous are optional, so a call with only the three ids sends a null msg and
     * isAnonymous false. The request carries the ToastPresets.nativeToast setting, as
     * createPayment does.
     */
    fun createEndow(targetId: String, targetType: String, productId: String, msg: String? = null, isAnonymous: Boolean = false): Completable =
            NetworkManager.createCall("/payment/jcoin/endow/create", ServerResponse::class.java)
                    .param("targetId", targetId)
                    .param("targetType", targetType)
                    .param("productId", productId)
                    .param("msg", msg)
                    .param("isAnonymous", isAnonymous)
                    .toast(ToastPresets.nativeToast)
                    .call()
                    .ignoreElements()

    /**
     * Emits only the Balance unwrapped from BalanceResponse, not the response wrapper.
     */
    fun getBalance(): Observable<Balance> = NetworkManager.createCall("/payment/jcoin/balance/get", BalanceResponse::class.java)
            .call()
            .unwrapData()

    /**
     * special only chooses between the special and the normal product-list endpoint; both get the
     * same three parameters.
     */
    fun getGiftList(targetId: String, targetType: String, special: Boolean, loadMoreKey: Any?): Observable<GiftListResponse> =
            NetworkManager.createCall(if (special) "/payment/jcoin/endow/product/special/list" else "/payment/jcoin/endow/product/list", GiftListResponse::class.java)
                    .param("targetId", targetId)
                    .param("targetType", targetType)
                    .param("loadMoreKey", loadMoreKey)
                    .call()

    fun getGiftRecordList(targetId: String, targetType: String, loadMoreKey: Any?): Observable<GiftRecordListResponse> =
            NetworkManager.createCall("/payment/jcoin/endow/record/list", GiftRecordListResponse::class.java)
                    .param("targetId", targetId)
                    .param("targetType", targetType)
                    .param("loadMoreKey", loadMoreKey)
                    .call()


    /**
     * Shares the transaction-list endpoint with getJcoinBillList. Only the type parameter tells
     * them apart: CASH_INCOME here and JCOIN there.
     */
    fun getCashIncomeList(loadMoreKey: Any?): Observable<BillListResponse> =
            NetworkManager.createCall("/payment/jcoin/transaction/list", BillListResponse::class.java)
                    .param("loadMoreKey", loadMoreKey)
                    .param("type", "CASH_INCOME")
                    .call()

    fun getJcoinBillList(loadMoreKey: Any?): Observable<BillListResponse> =
            NetworkManager.createCall("/payment/jcoin/transaction/list", BillListResponse::class.java)
                    .param("loadMoreKey", loadMoreKey)
                    .param("type", "JCOIN")
                    .call()

    fun getRechargePrices(): Observable<List<Recharge>> =
            NetworkManager.createCall("/payment/jcoin/price/list", RechargeListResponse::class.java)
                    .call()
                    .unwrapData()

    /**
     * Uses the withdraw endpoint with no type filter and returns the full BillListResponse.
     */
    fun getWithdrawList(loadMoreKey: Any?): Observable<BillListResponse> =
            NetworkManager.createCall("/payment/withdraw/list", BillListResponse::class.java)
                    .param("loadMoreKey", loadMoreKey)
                    .call()

    /**
     * The provider is sent as its enum constant name, so the default sends ALIPAY_APP. The
     * response is read as AliPayResponse and unwrapped to its AliPayInfo data.
     */
    fun createPayment(productId: String, provider: PayProviderType = PayProviderType.ALIPAY_APP): Observable<AliPayInfo> =
            NetworkManager.createTypedCall("/payment/create", AliPayResponse::class)
                    .param("productId", productId)
                    .param("provider", provider.name)
                    .toast(ToastPresets.nativeToast)
                    .call()
                    .unwrapData()

    /**
     * The order id is sent under the parameter name id, and only completion or error reaches the
     * caller.
     */
    fun validateOrder(orderId: String): Completable =
            NetworkManager.createCall("/payment/order/validate", ServerResponse::class.java)
                    .param("id", orderId)
                    .call()
                    .ignoreElements()
}
