package app.createpost

import com.weltatix.jike.bu.personalupdate.domain.SendingVideo
import com.weltatix.jike.library.data.client.VideoMeta
import io.reactivex.Observable

interface VideoAttachmentView {

    fun clear()

    fun setVideoMeta(videoMeta: VideoMeta)

    /**
     * The attachment state; it reports no video when none is attached.
     */
    fun getSendingVideo(): SendingVideo

    fun observeRemoval(): Observable<Unit>

    fun observeVideoUrls(): Observable<Pair<String?, String?>>
}
