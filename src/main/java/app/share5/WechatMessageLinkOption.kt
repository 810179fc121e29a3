/*
 * WeChat session option carrying the link data to share.
 */
package app.share5

data class WechatMessageLinkOption(val linkData: ShareLinkData) : WechatMessageOption()
