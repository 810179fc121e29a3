package app.api

import app.net.NetworkManager
import com.weltatix.jike.library.data.server.response.message.MessageRadioListResponse
import io.reactivex.Observable

/**
 * The music radio's playlist: the posts with audio that the radio plays next.
 */
object OtherApi {

    /** The playlist of the radio opened from [source] (where the radio was started; null: the default list). */
    @JvmStatic
    fun fmPlaylist(source: String?): Observable<MessageRadioListResponse> {
        return NetworkManager.postTypedCall<MessageRadioListResponse>("/fm/playlist")
                .param("source", source)
                .call()
    }
}
