package app.share5

/**
 * QQ option that sends a link described by ShareLinkData.
 */
data class QQMessageLinkOption(val linkData: ShareLinkData) : QqShareOption()
