/*
 * Wechat timeline option whose channel is set to the card share type through CardShareOption.
 */
package share3

import app.share5.WechatTimelineOption
import com.ralrero.jike.proto.ShareType

class ShareOptionLink : WechatTimelineOption(), CardShareOption {
    override val channel: ShareType
        get() = super<CardShareOption>.channel
}
