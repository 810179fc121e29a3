/*
 * Weibo option with text and a required list of image URLs, with no link.
 */
package app.share5

data class WeiboTextImageOption(
        val content: String,
        val imageUrls: List<String>
) : WeiboOption()
