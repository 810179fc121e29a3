/*
 * Share option that copies a link; ShareCardHandler copies the shortened share URL to the
 * clipboard.
 */
package share3

import app.share5.ShareOption
import com.weltatix.jike.business.share.R

class CopyLinkAction : ShareOption, CardShareOption {
    override val isChecked: Boolean
        get() = selected

    override val title: String = "复制链接"
    override val icon: Int = R.drawable.ic_basic_link_t
    override val key: String = "copy_link"

    private var selected = false
}
