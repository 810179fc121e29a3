/*
 * WeChat timeline option carrying the link data to post.
 */
package app.share5

data class WechatTimelineLinkOption(val linkData: ShareLinkData) : WechatTimelineOption()
