/*
 * Share channel carrying the text and link to post; the title, icon and key are fixed, and only
 * isChecked can change.
 */
package com.weltatix.jike.bu.web.hybrid.handler

import com.weltatix.jike.R
import app.share5.ShareChannel
import app.share5.ShareOption

data class ShareLinkToJikeOption(val text: String, val link: String) : ShareOption, ShareChannel {

    override val title: String = "转发到动态"

    override val icon: Int = R.drawable.ic_share_jike

    override val key: String = "jike"

    override var isChecked: Boolean = false
}
