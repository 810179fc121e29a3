/*
 * Pulls the resultStatus, result and memo entries from the Alipay result map. Other keys are
 * ignored, and a null map leaves all three null.
 */
package pay.alipay

/**
 * 支付宝支付结果
 */

class PayResult(rawResult: Map<String, String>?) {
    var resultStatus: String? = null
        private set
    private var result: String? = null
    private var memo: String? = null

    init {
        rawResult?.keys?.forEach { key ->
            when (key) {
                "resultStatus" -> resultStatus = rawResult[key]
                "result" -> result = rawResult[key]
                "memo" -> memo = rawResult[key]
            }
        }
    }
}
