/*
 * Builds a UserAction that binds a third-party SSO login to the current user, sending the token's
 * openId, accessToken and userInfo.
 */
package account

import app.sso.SsoToken

class BindOAuthAction(
    private val token: SsoToken,
    override val path: String,
) : UserAction() {

    override val params: Map<String, Any?>
        get() = mapOf("openId" to token.openId, "accessToken" to token.accessToken, "userInfo" to token.userInfo)

    companion object Factory {
        // Only WECHAT, QQ and WEIBO map to a path; any other platform makes error() throw
        // IllegalStateException.
        fun create(platform: OauthPlatform, token: SsoToken): BindOAuthAction {
            val path = when (platform) {
                OauthPlatform.WECHAT -> "/users/bindWechat"
                OauthPlatform.QQ -> "/users/bindQQ"
                OauthPlatform.WEIBO -> "/users/bindWeibo"
                else -> error("unsupported oauth bind")
            }
            return BindOAuthAction(token, path)
        }
    }
}
