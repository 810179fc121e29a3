/*
 * WeChat message option holding an emoji's URL and its thumbnail URL.
 */
package share4

import app.share5.WechatMessageOption

internal data class WechatMessageEmojiOption(val url: String, val thumbUrl: String) : WechatMessageOption()
