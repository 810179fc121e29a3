/*
 * Media support depends only on the SdkVersion.isAtLeastN check, with no other condition.
 */
package media.playback

import app.util.SdkVersion

object MediaSupport {
    fun isSupported(): Boolean {
        return SdkVersion.isAtLeastN
    }
}
