/*
 * Connects a VideoAttachmentView to the compose screen as an observable video value. The empty
 * VideoMeta from EmptyHolder means no video. A removal in the view and every set call both emit
 * through videoSubject.
 */
package app.post.compose2

import androidx.lifecycle.LifecycleOwner
import app.createpost.ObservableValue
import app.createpost.VideoAttachmentView
import app.rxlifecycle.bindObservable
import com.weltatix.jike.bu.personalupdate.domain.SendingVideo
import com.weltatix.jike.library.data.client.VideoMeta
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

/**
 * 视频选择
 */
class VideoPickerPresenter(
    private val videoPicker: VideoAttachmentView,
    lifecycleOwner: LifecycleOwner,
    private val checker: () -> Boolean
) : ObservableValue<VideoMeta, SendingVideo> {

    private val videoSubject = PublishSubject.create<VideoMeta>()

    init {
        videoPicker.observeRemoval().bindObservable(lifecycleOwner).subscribe { videoSubject.onNext(VideoMeta.EmptyHolder.getEmpty()) }
    }

    override fun observe(): Observable<VideoMeta> = videoSubject
    override fun get(): SendingVideo = videoPicker.getSendingVideo()

    fun hasVideo2(): Boolean = get().hasVideo()
    fun getVideoPathStream(): Observable<Pair<String?, String?>> = videoPicker.observeVideoUrls()

    /**
     * A real video is applied only if checker approves, and the empty marker clears the view. The
     * subject emits t either way.
     */
    override fun set(t: VideoMeta) {
        if (t != VideoMeta.EmptyHolder.getEmpty()) {
            if (checker.invoke()) videoPicker.setVideoMeta(t)
        } else {
            videoPicker.clear()
        }
        videoSubject.onNext(t)
    }

}
