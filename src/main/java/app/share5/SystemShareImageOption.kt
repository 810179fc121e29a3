/*
 * System share option that carries an image download url. It is unchecked and uses the key more,
 * the same key as SystemShareTextOption.
 */
package app.share5

import com.weltatix.jike.business.api.R

data class SystemShareImageOption(
    val downloadUrl: String
) : ShareOption, ShareChannel {
    override val isChecked = false
    override val title = "更多"
    override val icon = R.drawable.ic_basic_more_t

    override val key: String = "more"
}
