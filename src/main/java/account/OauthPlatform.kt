/*
 * Login platforms, each with a wire value and a display label.
 */
package account

enum class OauthPlatform(val value: String, val label: String) {
    WECHAT("wechat", "微信"),
    QQ("qq", "QQ"),
    WEIBO("weibo", "微博"),
    PHONE("phone", "手机"),
}
