/*
 * WeChat session option carrying the URL of the image to send.
 */
package app.share5

data class WechatMessageImageOption(val url: String) : WechatMessageOption()
