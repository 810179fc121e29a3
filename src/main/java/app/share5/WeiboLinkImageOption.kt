/*
 * Weibo option with text and a link; via defaults to false and image URLs to empty.
 */
package app.share5

data class WeiboLinkImageOption(
        val content: String,
        val link: String,
        val via: Boolean = false,
        val imageUrls: List<String> = emptyList()) : WeiboOption()
