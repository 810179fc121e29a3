/*
 * Share option for the more channel that reports the card share type and takes its checked state
 * from a private flag.
 */
package share3

import app.share5.ShareOption
import com.ralrero.jike.proto.ShareType
import com.weltatix.jike.business.api.R

class MoreShareOption : ShareOption, CardShareOption {
    private var selected = false
    override val title = "更多"
    override val icon = R.drawable.ic_basic_more_t
    override val key = "more"

    /**
     * super<CardShareOption> makes the card type default the one used.
     */
    override val channel: ShareType
        get() = super<CardShareOption>.channel

    override val isChecked: Boolean
        get() = selected
}
