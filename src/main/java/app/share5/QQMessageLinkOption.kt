/*
 * QQ share option that carries ShareLinkData; its title, icon, key and checked state are
 * inherited.
 */
package app.share5

data class QqLinkOption(val linkData: ShareLinkData) : QqShareOption()
