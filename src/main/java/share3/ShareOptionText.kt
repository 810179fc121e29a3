/*
 * Wechat message option whose channel is set to the card share type through CardShareOption.
 */
package share3

import app.share5.WechatMessageOption
import com.ralrero.jike.proto.ShareType

class ShareOptionText : WechatMessageOption(), CardShareOption {
    override val channel: ShareType
        get() = super<CardShareOption>.channel
}
