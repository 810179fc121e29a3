/*
 * A value holding a platform, its open ID, access token and optional user info.
 */
package app.sso

import account.OauthPlatform

data class SsoToken(
    val platform: OauthPlatform,
    val openId: String,
    val accessToken: String,
    val userInfo: Any? = null
)
