/*
 * Converts Audio and MediaParam objects to and from JSON through the shared ServiceLocator.json
 * converter; a null object becomes an empty string rather than JSON.
 */
package app.media5

import app.services.ServiceLocator
import com.weltatix.jike.bu.media.domain.MediaParam
import com.weltatix.jike.library.data.server.meta.Audio

class MediaJsonCodec {
    fun audioToJson(audio: Audio?) = audio?.let { ServiceLocator.json.toJson(it) } ?: ""

    fun jsonToAudio(json: String) = ServiceLocator.json.fromJson(json, Audio::class.java)

    fun jsonToMedia(json: String): MediaParam = ServiceLocator.json.fromJson(json, MediaParam::class.java)

    fun mediaToJson(mediaParam: MediaParam?) = mediaParam?.let { ServiceLocator.json.toJson(it) } ?: ""
}
