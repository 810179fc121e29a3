/*
 * Share option for reposting a UgcMessage. It starts unchecked, and only this class can change
 * that.
 */
package app.share7

import app.share5.ShareOption
import com.weltatix.jike.business.share.R
import com.weltatix.jike.library.data.server.meta.type.message.UgcMessage

class RepostShareItem(
    val message: UgcMessage
) : ShareOption {
    override var isChecked: Boolean = false
        private set
    override val icon: Int = R.drawable.ic_basic_repost_t
    override val title: String = "转发动态"
}
