/*
 * Shared base for video handlers. Subclasses supply the url stream; the base stores each emitted
 * url and passes it to the single listener. loadVideo also precaches each url. Only the loadVideo
 * subscription is held, and a new request or release cancels it.
 */
package video

import app.mp4.VideoSourceLoader
import app.video2.VideoUrl
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import rx.Observable

abstract class BaseVideoHandler : VideoHandler {
    private var disposable: Disposable? = null

    private var url: VideoUrl? = null

    private var listener: ((VideoUrl) -> Unit)? = null

    private fun disposeRequest() {
        disposable?.dispose()
        disposable = null
    }

    private fun onUrlReceived(videoUrl: VideoUrl) {
        url = videoUrl
        listener?.invoke(videoUrl)
    }

    override fun setUrlListener(listener: (VideoUrl) -> Unit) {
        this.listener = listener
        // A listener set after a url has arrived receives that url at once.
        url?.run(listener)
    }

    override fun requestVideoUrl(triggerType: String): Observable<VideoUrl> {
        // Cancels any earlier loadVideo subscription. The url is stored and sent to the listener
        // only as the stream emits.
        disposeRequest()
        return requestVideoUrl2(triggerType)
                .doOnNext { onUrlReceived(it) }
    }

    abstract fun requestVideoUrl2(triggerType: String): Observable<VideoUrl>

    override fun getUrl() = url

    open fun loadVideo(triggerType: String) {
        // Each emitted url is also preloaded; the subscription is kept until the next request or release.
        val subscription = requestVideoUrl(triggerType).doOnNext { cacheUrl(it) }.subscribe({ }, { })
        // Wraps the RxJava 1 subscription in the RxJava 2 Disposable that disposeRequest cancels.
        disposable = Disposables.fromAction { subscription.unsubscribe() }
    }

    private fun cacheUrl(videoUrl: VideoUrl) {
        VideoSourceLoader.precacheVideo(videoUrl)
    }

    override fun release() {
        disposeRequest()
    }
}
