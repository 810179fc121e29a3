/*
 * Gives each channel a string key and a ShareType that defaults to DIRECT.
 */
package app.share5

import com.ralrero.jike.proto.ShareType

interface ShareChannel {
    val channel: ShareType get() = ShareType.DIRECT
    val key: String
}
