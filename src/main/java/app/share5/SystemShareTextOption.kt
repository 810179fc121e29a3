/*
 * System share option that carries plain text. It is unchecked and uses the same more key as the
 * image variant.
 */
package app.share5

import com.weltatix.jike.business.api.R

data class SystemShareTextOption(
    val text: String
) : ShareOption, ShareChannel {
    override val isChecked = false
    override val title = "更多"
    override val icon = R.drawable.ic_basic_more_t
    override val key = "more"
}
