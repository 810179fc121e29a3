/*
 * Weibo option whose channel is set to the card share type through CardShareOption.
 */
package share3

import app.share5.WeiboOption
import com.ralrero.jike.proto.ShareType

class ShareOptionQrCode : WeiboOption(), CardShareOption {
    override val channel: ShareType
        get() = super<CardShareOption>.channel
}
