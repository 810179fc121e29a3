package wechatlogin

/**
 * What a WeChat sign-in gives back: the one-time code that the server trades for a session.
 */
data class WechatAuthResult(val code: String)
