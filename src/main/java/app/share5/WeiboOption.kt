/*
 * Base for Weibo shares, fixing the title, icon, key "weibo" and checked-by-default state for its
 * subclasses.
 */
package app.share5

import com.weltatix.jike.business.api.R

abstract class WeiboOption : ShareOption, QqShareChannel {
    override val title = "微博"
    override val icon = R.drawable.ic_basic_withcolor_socialmedia_weibo
    override val key = "weibo"
    override val isChecked = true
}
