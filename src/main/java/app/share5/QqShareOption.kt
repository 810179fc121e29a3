/*
 * Base for the QQ share options. It fixes the title, the QQ icon and the key qq, and starts
 * checked, unlike the other options here.
 */
package app.share5

import com.weltatix.jike.business.api.R

abstract class QqShareOption : ShareOption, QqShareChannel {
    override val title = "QQ"
    override val icon = R.drawable.ic_basic_withcolor_socialmedia_qq
    override val key = "qq"
    override val isChecked = true
}
