/*
 * Base for WeChat session shares, fixing the title, icon, key "wechat_session" and
 * checked-by-default state for its subclasses.
 */
package app.share5

import com.weltatix.jike.business.api.R

abstract class WechatMessageOption : ShareOption, QqShareChannel {
    override val title = "微信好友"
    override val icon = R.drawable.ic_basic_withcolor_socialmedia_wechat
    override val key = "wechat_session"
    override val isChecked = true
}
