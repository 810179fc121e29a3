package pay.alipay

/**
 * Meaning of the resultStatus codes that PayTask.payV2 returns, as the Alipay SDK documents them.
 */
object ResultCodes {

    fun describe(resultStatus: String?): String = when (resultStatus) {
        "9000" -> "订单支付成功"
        "8000" -> "正在处理中"
        "4000" -> "订单支付失败"
        "5000" -> "重复请求"
        "6001" -> "用户中途取消"
        "6002" -> "网络连接出错"
        "6004" -> "支付结果未知"
        else -> "其它支付错误"
    }
}
