/*
 * Login request built from a third-party token. The factory picks the endpoint path from the
 * platform, and params sends the token's openId, accessToken and userInfo.
 */
package account

import app.sso.SsoToken

class OauthLoginRequest(
    private val token: SsoToken,
    private val path: String,
) : LoginRequest() {

    override fun path(): String {
        return path
    }

    override fun params(): Map<String, Any> {
        return mapOf(
            "openId" to token.openId,
            "accessToken" to token.accessToken,
            "userInfo" to token.userInfo,
        ) as Map<String, Any>
    }

    companion object OauthLoginRequestFactory {

        fun create(platform: OauthPlatform, token: SsoToken): OauthLoginRequest {
            // PHONE, the only other OauthPlatform value, reaches the else branch, where error()
            // throws IllegalStateException.
            return when (platform) {
                OauthPlatform.WECHAT -> "/users/loginWithWechat"
                OauthPlatform.QQ -> "/users/loginWithQQ"
                OauthPlatform.WEIBO -> "/users/loginWithWeibo"
                else -> error("unsupported oauth login")
            }.let {
                OauthLoginRequest(token, it)
            }
        }
    }
}
