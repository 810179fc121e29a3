/*
 * Share option that carries a link for the browser. It is unchecked by default, uses the globe
 * icon and has the key browser.
 */
package app.share5

import com.weltatix.jike.business.api.R

data class OpenInBrowserOption(
    val link: String
) : ShareOption, ShareChannel {
    override val isChecked = false
    override val title = "浏览器"
    override val icon = R.drawable.ic_basic_globe_t
    override val key = "browser"
}
