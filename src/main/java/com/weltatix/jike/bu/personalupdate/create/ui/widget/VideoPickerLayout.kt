/*
 * Shows the cover of a picked video, opens a preview on tap, and passes the upload's load changes
 * to a listener. bindVideo makes the layout visible, stores the meta, hands it to sendingVideo and
 * loads the cover. Closing clears sendingVideo and hides the layout, but only through a subscribed
 * closeClicks Observable. The load listener is connected only while the view is attached.
 */
package com.weltatix.jike.bu.personalupdate.create.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.core.view.isVisible
import ui.binding.CircleAvatarBinding
import com.weltatix.jike.bu.personalupdate.domain.SendingVideo
import com.weltatix.jike.library.data.client.VideoMeta
import io.reactivex.Observable
import app.image2.ImageLoader
import com.jakewharton.rxbinding3.view.clicks
import app.core.JikeRouter
import app.util.ViewBinder

class VideoPickerLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    FrameLayout(context, attrs, defStyleAttr) {

    private val binding = ViewBinder.inflate(CircleAvatarBinding::class.java, context, this, true)
    private var loadChangeCallback: ((Pair<String?, String?>?) -> Unit)? = null
    var videoMeta: VideoMeta? = null
        private set

    val sendingVideo = SendingVideo()

    init {
        // The filter guards the !! below, since videoMeta stays null until bindVideo runs.
        clicks().filter { videoMeta != null }
            .subscribe {
                JikeRouter.openVideoPreview(context, videoMeta!!.path, false)
            }
    }

    private val ivClose: View
        get() = binding.avatar
    private val ivCover: ImageView
        get() = binding.image

    fun clickClose() {
        // Goes through the close view's click so that the same clear-and-hide side effects run,
        // but only if closeClicks has a subscriber.
        ivClose.performClick()
    }

    fun closeClicks(): Observable<Unit> = ivClose.clicks().doOnNext {
        sendingVideo.clear()
        isVisible = false
    }

    fun bindVideo(videoMeta: VideoMeta) {
        if (!isShown) {
            isVisible = true
        }

        this.videoMeta = videoMeta
        sendingVideo.updateVideo(videoMeta)
        ImageLoader.factory.forView(this)
            .load(videoMeta.coverPath).into(ivCover)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The lambda reads loadChangeCallback when it fires, so setLoadChangeListener can be
        // called before or after attaching. Clearing it on detach stops sendingVideo from calling
        // back into a detached view.
        sendingVideo.onLoadChangeListener = { loadChangeCallback?.invoke(it) }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        sendingVideo.onLoadChangeListener = null
    }

    fun setLoadChangeListener(callback: (Pair<String?, String?>?) -> Unit) {
        loadChangeCallback = callback
    }
}
