/*
 * Marks a share channel whose channel is always the card share type.
 */
package share3

import app.share5.ShareChannel
import com.ralrero.jike.proto.ShareType

interface CardShareOption : ShareChannel {
    override val channel: ShareType
        get() = ShareType.CARD
}
