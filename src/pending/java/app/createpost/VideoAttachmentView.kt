package app.createpost

import com.weltatix.jike.bu.personalupdate.domain.SendingVideo
import com.weltatix.jike.library.data.client.VideoMeta
import gy.w_2

interface VideoAttachmentView {

    fun clear()

    fun setVideoMeta(videoMeta: VideoMeta)

    /**
     * Nullable, so callers must handle having no video attached.
     */
    fun getSendingVideo(): SendingVideo?

    fun observeRemoval(): w_2<Unit>

    fun observeVideoUrls(): w_2<Pair<String, String>>
}
