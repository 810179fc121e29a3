/*
 * Returns true only when the string begins with one of five fixed prefixes, compared
 * case-sensitively.
 */
package scan2

fun String.isWeixinLink(): Boolean {
    return this.startsWith("http://w.url.cn/") || this.startsWith("https://wx.tenpay.com/")
            || this.startsWith("https://u.wechat.com/")
            || this.startsWith("http://weixin.qq.com/")
            || this.startsWith("https://weixin.qq.com/")
}
