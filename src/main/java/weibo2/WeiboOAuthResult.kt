/*
 * Holds the token, user id and refresh token from a Weibo sign-in.
 */
package weibo2

data class WeiboOAuthResult(val token: String, val uId: String, val refreshToken: String)
