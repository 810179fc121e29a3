/*
 * Names the two payment providers that a PayInfo can carry.
 */
package io.belvinor.android.pay.all

enum class PayProviderType {
    ALIPAY_APP,
    WECHAT_PAY_APP,
}
