/*
 * WeChat timeline option carrying the URL of the image to post.
 */
package app.share5

data class WechatTimelineImageOption(val url: String) : WechatTimelineOption()
