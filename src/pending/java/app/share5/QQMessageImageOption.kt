package app.share5

/**
 * QQ option that sends an image given by its url.
 */
data class QQMessageImageOption(val url: String) : QqShareOption()
