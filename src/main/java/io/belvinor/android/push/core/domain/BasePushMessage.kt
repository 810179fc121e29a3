/*
 * Open data holder for a push notification's display fields, with default channel values, and a
 * helper that turns the sound name into a raw-resource URI.
 */
package io.belvinor.android.push.core.domain

import android.content.Context
import android.net.Uri
import androidx.annotation.Keep

@Keep
open class BasePushMessage {
    var title: String? = null
    var body: String? = null
    var image: String? = null
    var link: String? = null
    var sound: String? = null
    var channelId: String = "default"
    var channelName: String = "默认"
    var taskId: String? = null

    fun soundUri(context: Context): Uri? {
        return if (sound.isNullOrEmpty()) {
            null
        } else {
            val id = context.resources.getIdentifier(sound, "raw", context.packageName)
            if (id == 0) {
                null
            } else {
                Uri.parse(String.format("%s://%s/raw/%s", "android.resource", context.packageName, id))
            }
        }
    }
}
