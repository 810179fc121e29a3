package app.api

import app.video2.VideoUrl
import com.weltatix.jike.bu.media.domain.MediaParam
import com.weltatix.jike.bu.media.domain.MediaProcessionFetcher
import com.weltatix.jike.bu.media.domain.MediaProcessionResponse
import io.reactivex.Observable
import rx.subscriptions.Subscriptions

/**
 * Playable addresses of a media item (a post's music or video), got through the media procession
 * service ([MediaProcessionFetcher]).
 */
object MediaUrlRequests {

    /** The processed address of the item, with the headers its requests need. */
    fun getMediaUrl2(param: MediaParam): Observable<MediaProcessionResponse> =
        MediaProcessionFetcher(param).fetch(HashMap())

    /**
     * The same address as a [VideoUrl] for the video player (which plays H.265 too), as the
     * RxJava 1 stream app.media.PlaybackRecord hands out.
     */
    fun getMediaUrlWithH265(param: MediaParam): rx.Observable<VideoUrl> {
        val source = getMediaUrl2(param).map { VideoUrl(it.url ?: "", it.headerMap, null) }
        return rx.Observable.unsafeCreate { subscriber ->
            val disposable = source.subscribe(
                { subscriber.onNext(it) },
                { subscriber.onError(it) },
                { subscriber.onCompleted() })
            subscriber.add(Subscriptions.create { disposable.dispose() })
        }
    }
}
