/*
 * Base for WeChat timeline shares, fixing the title, icon, key "wechat_timeline" and
 * checked-by-default state for its subclasses.
 */
package app.share5

import com.weltatix.jike.business.api.R

abstract class WechatTimelineOption : ShareOption, QqShareChannel {
    override val title = "朋友圈"
    override val icon = R.drawable.ic_basic_withcolor_socialmedia_wechat_time_line
    override val key = "wechat_timeline"
    override val isChecked = true
}
