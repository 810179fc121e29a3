/*
 * Share option for generating a share image from a PresentingItem. It is always checked.
 */
package app.share7

import app.feed2.PresentingItem
import app.share5.ShareOption
import com.weltatix.jike.business.share.R

class ShareCardItem(
    val data: PresentingItem
) : ShareOption {
    override val isChecked: Boolean = true
    override val icon: Int = R.drawable.ic_basic_withcolor_share_card
    override val title: String = "生成分享图"
}
