/*
 * Data for a shared link: title, summary, target url, optional thumbnail and overlay.
 */
package app.share5

data class ShareLinkData(
    val title: String,
    val summary: String,
    val targetUrl: String,
    val thumbUrl: String?,
    val overlay: Int? = null
)
