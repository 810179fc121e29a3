/*
 * Share option that carries a link to copy. It is unchecked, uses the link icon and has the key
 * copy_link.
 */
package app.share5

import com.weltatix.jike.business.api.R

data class CopyLinkOption(val link: String) : ShareOption, ShareChannel {
    override val isChecked = false
    override val title = "复制链接"
    override val icon = R.drawable.ic_basic_link_t
    override val key = "copy_link"
}
