/*
 * Starts an in-app payment through the matching provider for the payment's provider type. The
 * prepay data goes to JSON with Gson, is parsed into that provider's info type, and is passed with
 * the activity and callback to PlatformShareInvoker.shareIfInstalled. Any other provider type does
 * nothing.
 */
package pay

import androidx.core.app.ComponentActivity
import app.share.PlatformCallback
import app.share.PlatformShareInvoker
import com.google.gson.Gson
import io.belvinor.android.pay.ali.AliPayInfo
import io.belvinor.android.pay.all.PayInfo
import io.belvinor.android.pay.all.PayProviderType
import io.belvinor.android.pay.wechat.WechatPay
import io.belvinor.android.pay.wechat.WechatPayInfo
import pay.alipay.AliPayLauncher

fun launchPay(activity: ComponentActivity, payInfo: PayInfo, listener: PlatformCallback) {
    when (payInfo.provider) {
        PayProviderType.ALIPAY_APP -> PlatformShareInvoker.shareIfInstalled(
            activity,
            AliPayLauncher,
            Gson().fromJson(payInfo.prepayData.toTrimmedJson(), AliPayInfo::class.java),
            listener
        )
        PayProviderType.WECHAT_PAY_APP -> PlatformShareInvoker.shareIfInstalled(
            activity,
            WechatPay,
            Gson().fromJson(payInfo.prepayData.toTrimmedJson(), WechatPayInfo::class.java),
            listener
        )
        else -> {}
    }
}

/**
 * Serializing first lets prepayData of any shape be re-read as a provider type; Gson writes a null
 * receiver as the text null.
 */
private fun Any?.toTrimmedJson(): String {
    return Gson().toJson(this).trim()
}
