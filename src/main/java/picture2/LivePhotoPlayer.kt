/*
 * Plays a picture's live-photo video on a TextureView and shows a badge over the picture that
 * starts playback when tapped. The host calls setPicture, onSizeChanged, onVisibilityChanged,
 * setActive and setTargetRect, and these drive the whole flow. Playback is gated on size,
 * visibility and activity together. An auto or manual request waits in pendingRequest until the
 * player listener reports it prepared, and it is then posted to the view's queue. The video fades
 * in only after three things have happened, in any order: the request runs, the first frame
 * renders, and the rotation info loads or fails. Rotation info is cached per URL in a companion
 * map that all instances share.
 */
package picture2

import android.graphics.Matrix
import android.graphics.Rect
import android.graphics.RectF
import android.view.TextureView
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.FrameLayout
import com.weltatix.jike.library.data.server.meta.LivePhoto
import com.weltatix.jike.library.data.server.meta.Picture
import media2.PortRects
import app.util.AppPaths
import app.util.RxUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import app.mp4.Listener
import app.mp4.Mp4RotationParser
import app.mp4.PlaybackControls
import app.mp4.VideoPlayer
import app.mp4.Mp4MirrorTransform
import app.mp4.VideoSourceLoader
import app.theme.dipToPx
import app.video2.VideoUrl
import java.util.concurrent.TimeUnit

/**
 * Calls back into the host: onLongClickImage on a badge long-press, onVideoLoadStart when a play
 * request arrives before playback has started, and onVideoReady once per prepared URL.
 */
class LivePhotoPlayer(private val textureView: TextureView, private val badge: View, private val onLongClickImage: (Picture) -> Boolean, private val onVideoLoadStart: () -> Unit, private val onVideoReady: () -> Unit) : Listener {
    private var player: PlaybackControls? = null
    private val badgeMargin: Int = dipToPx(textureView.context, 15)
    private var picture: Picture? = null
    private var livePhoto: LivePhoto? = null
    /**
     * These three flags must all be true for isReadyToPlay to pass, which gates the badge, the
     * ready callback, auto-play and the running of requests.
     */
    private var sizeReady: Boolean = false
    private var visible: Boolean = false
    private var active: Boolean = false
    /**
     * Set when an AUTO request runs. It blocks further auto-play until clearAutoPlayed is called
     * or the picture or photo changes.
     */
    private var autoPlayed: Boolean = false
    private var ended: Boolean = false
    /**
     * At most one request is held, and a newer request replaces an older one. requestPosted keeps
     * a second runnable from being queued while one is pending.
     */
    private var pendingRequest: PlayRequest? = null
    private var requestPosted: Boolean = false
    /**
     * Holds the URL the player is prepared for. preparePlayer returns early while the URL is
     * unchanged, so nulling this forces a fresh prepare.
     */
    private var videoUrl: String? = null
    private var prepared: Boolean = false
    private var started: Boolean = false
    private var readyNotified: Boolean = false
    private var renderedFirstFrame: Boolean = false
    private var pendingReveal: Boolean = false
    /**
     * Used only to skip repeated precaching of the same URL. Only clear() resets it.
     */
    private var lastVideoUrl: String? = null
    /**
     * Set by onSizeChanged. When non-zero, these override the picture's own width and height in
     * layoutVideo.
     */
    private var customWidth: Int = 0
    private var customHeight: Int = 0
    /**
     * These hold the last size and zoom the player reported, so the matrix can be reapplied after
     * rotation info or a relayout arrives.
     */
    private var videoWidth: Int = 0
    private var videoHeight: Int = 0
    private var videoInfo: Mp4MirrorTransform? = null
    private var loaded: Boolean = false
    private var loadSubscription: Disposable? = null
    private var scale: Float = 1.0f
    private val originRect: Rect = Rect()
    private val targetRect: RectF = RectF()
    private var hasRect: Boolean = false
    /**
     * Created once from the application context. releaseState releases it and resetState only
     * resets it.
     */
    private val videoPlayer: VideoPlayer = VideoPlayer(textureView.context.applicationContext)

    init {
        // Starts invisible at alpha 0, with no fade.
        hideVideo(false)
        textureView.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
            }

            override fun onViewDetachedFromWindow(v: View) {
                // Detaching releases the player but keeps picture, size and visibility flags.
                // Because videoUrl is nulled, a later preparePlayer builds playback again.
                LivePhotoPlayer.onTextureDetached(this@LivePhotoPlayer)
            }
        })
        badge.setOnClickListener { v -> LivePhotoPlayer.onBadgeClick(this@LivePhotoPlayer, v) }
        badge.setOnLongClickListener { v -> LivePhotoPlayer.onBadgeLongClick(this@LivePhotoPlayer, v) }
    }

    private fun isReadyToPlay(): Boolean {
        return sizeReady && visible && active
    }

    private fun loadVideoTracks(url: String) {
        // Disposing the earlier load means its callbacks never run for a URL that is no longer
        // wanted.
        loadSubscription?.dispose()
        loadSubscription = null
        // containsKey is used because a cached value may be null when no rotation was found, and
        // such an entry still counts as loaded.
        if (tracksByUrl.containsKey(url)) {
            videoInfo = tracksByUrl[url]
            loaded = true
            applyVideoSize()
            return
        }
        videoInfo = null
        loaded = false
        // If the load takes longer than 1500 ms, the error path runs, which still marks tracks
        // ready so the reveal is not blocked forever.
        loadSubscription = RxUtils.createAsync(LivePhotoPlayer.createTracksLoader(url)).timeout(1500L, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread()).subscribe({ list -> LivePhotoPlayer.onTracksLoaded(url, this, list) }, { err -> LivePhotoPlayer.onTracksLoadFailed(this, url, err) })
    }

    private fun markTracksReady() {
        // Set even after a failed load, so the video can show without rotation info.
        loaded = true
        tryRevealVideo()
    }

    private fun tryNotifyReady() {
        // onVideoReady fires at most once per prepared URL. readyNotified is cleared only when a
        // new URL is prepared or the state is reset or released.
        if (!isReadyToPlay() || !started || readyNotified) {
            return
        }
        readyNotified = true
        onVideoReady()
    }

    fun setTargetRect(rect: RectF, dx: Float, dy: Float) {
        targetRect.set(rect)
        // applyOriginTransform later maps originRect onto this shifted rectangle.
        targetRect.offset(dx, dy)
        hasRect = true
        applyOriginTransform()
    }

    fun onSizeChanged(width: Int, height: Int) {
        // sizeReady becomes true even for zero sizes, although setVideoSize ignores those sizes.
        sizeReady = true
        setVideoSize(width, height)
        updateBadgeVisibility()
        tryNotifyReady()
        tryAutoPlay()
    }

    fun onVisibilityChanged(shown: Boolean) {
        visible = shown
        updateBadgeVisibility()
        if (shown) {
            preparePlayer()
            tryNotifyReady()
            tryAutoPlay()
        } else {
            // Dropping the request here also neutralises a runnable already posted, because
            // runPlayRequest checks that pendingRequest is still the same request.
            pendingRequest = null
            requestPosted = false
            stopPlayback(false)
        }
    }

    private fun stopPlayback(z: Boolean) {
        pendingReveal = false
        // The flag selects a fade-out rather than an immediate hide.
        hideVideo(z)
        player?.setBufferSize(2)
    }

    private fun tryAutoPlay() {
        // Auto-play happens once per picture and never while another request is waiting.
        if (this.livePhoto == null || !isReadyToPlay() || this.autoPlayed || this.pendingRequest != null) {
            return
        }
        // The second argument is true when the video is not fully cached, so onVideoLoadStart
        // fires for an auto-play that has to load. A fully cached video gives false and no load
        // callback.
        requestPlay(PlayRequest.AUTO, !hasPlayableVideo(this.picture))
    }

    private fun prefetchVideo(photo: LivePhoto?) {
        if (photo != null) {
            val url = photo.getVideoUrl()
            if (url != null) {
                // Precaching happens once per URL, even across pictures that share it.
                if (lastVideoUrl == url) {
                    return
                }
                lastVideoUrl = url
                VideoSourceLoader.precacheVideo(buildRequest(url))
            }
        }
    }

    private fun preparePlayer() {
        val photo = livePhoto
        if (photo != null) {
            val url = photo.getVideoUrl()
            if (url != null) {
                // Repeated calls for the same URL do nothing, so this is called freely from
                // visibility, setPicture and requestPlay.
                if (videoUrl == url) {
                    return
                }
                videoUrl = url
                prepared = false
                started = false
                readyNotified = false
                renderedFirstFrame = false
                // The view stays laid out and visible but transparent, so showVideo only has to
                // animate alpha.
                resetVideoView()
                loadVideoTracks(url)
                videoPlayer.toggleMute(true)
                videoPlayer.setVideoView(textureView)
                videoPlayer.play(buildRequest(url), this)
                val controlsController = videoPlayer.getController()
                if (controlsController != null) {
                    controlsController.setMuted(false)
                    controlsController.setBufferSize(2)
                }
                // This may be null if the player exposes no controller. runPlayRequest then skips
                // the seek and speed calls.
                player = controlsController
            }
        }
    }

    private fun resetVideoView() {
        textureView.animate().cancel()
        textureView.setAlpha(0.0f)
        textureView.setVisibility(View.VISIBLE)
    }

    private fun markPendingReveal() {
        pendingReveal = true
        tryRevealVideo()
    }

    private fun tryRevealVideo() {
        // The three conditions can arrive in any order, and each of their setters calls this
        // method. The reveal happens once, when the last one arrives.
        if (pendingReveal && renderedFirstFrame && loaded) {
            pendingReveal = false
            textureView.performHapticFeedback(6)
            showVideo()
        }
    }

    /**
     * Releases the player fully but keeps picture, sizes, visibility and activity. resetState, by
     * contrast, keeps the player and only resets it.
     */
    private fun releaseState() {
        pendingRequest = null
        requestPosted = false
        videoUrl = null
        loadSubscription?.dispose()
        loadSubscription = null
        videoInfo = null
        loaded = false
        prepared = false
        started = false
        readyNotified = false
        renderedFirstFrame = false
        pendingReveal = false
        hideVideo(false)
        player = null
        videoPlayer.setVideoView(null)
        videoPlayer.release()
    }

    fun requestManualPlay() {
        if (livePhoto == null) {
            return
        }
        requestPlay(PlayRequest.MANUAL, true)
    }

    fun clearAutoPlayed() {
        autoPlayed = false
    }

    /**
     * Pivot values are left as applyOriginTransform set them. Only scale and translation return to
     * identity.
     */
    private fun resetTransform() {
        hasRect = false
        targetRect.setEmpty()
        textureView.setScaleX(1.0f)
        textureView.setScaleY(1.0f)
        textureView.setTranslationX(0.0f)
        textureView.setTranslationY(0.0f)
        badge.setTranslationX(0.0f)
        badge.setTranslationY(0.0f)
    }

    /**
     * Runs on a picture or photo change. It also forgets the reported video size and end state.
     */
    private fun resetState() {
        videoUrl = null
        loadSubscription?.dispose()
        loadSubscription = null
        videoInfo = null
        loaded = false
        prepared = false
        started = false
        readyNotified = false
        renderedFirstFrame = false
        pendingReveal = false
        videoWidth = 0
        videoHeight = 0
        scale = 1.0f
        ended = false
        pendingRequest = null
        requestPosted = false
        hideVideo(false)
        player = null
        videoPlayer.reset()
    }

    fun setActive(isActive: Boolean) {
        active = isActive
        updateBadgeVisibility()
        tryNotifyReady()
        tryAutoPlay()
    }

    private fun showVideo() {
        // Any running fade is cancelled first, so a fade-out and a fade-in never overlap.
        textureView.animate().cancel()
        textureView.setVisibility(View.VISIBLE)
        textureView.animate().alpha(1.0f).setDuration(200L).setInterpolator(AccelerateDecelerateInterpolator()).setListener(null).start()
    }

    private fun processPendingRequest() {
        // The request is posted rather than run inline, and runPlayRequest re-checks readiness,
        // because the state may change before the runnable executes.
        val request = pendingRequest ?: return
        if (!isReadyToPlay() || !prepared || requestPosted) {
            return
        }
        tryNotifyReady()
        requestPosted = true
        textureView.post { LivePhotoPlayer.runPlayRequest(this, request) }
    }

    private fun requestPlay(request: PlayRequest, isManual: Boolean) {
        // Makes sure the player is preparing before the request is queued. The request only runs
        // after the listener marks the player prepared.
        preparePlayer()
        if (isManual && !started) {
            onVideoLoadStart()
        }
        ended = false
        pendingRequest = request
        processPendingRequest()
    }

    private fun updateBadgeVisibility() {
        // 0 and 8 are View.VISIBLE and View.GONE, so the badge takes no space when there is no
        // live photo or playback is gated off.
        badge.setVisibility(if (this.livePhoto != null && isReadyToPlay()) 0 else 8)
    }

    private fun setVideoSize(width: Int, height: Int) {
        // An unchanged size returns early to avoid a relayout.
        if (width <= 0 || height <= 0 || (customWidth == width && customHeight == height)) {
            return
        }
        customWidth = width
        customHeight = height
        picture?.let { layoutVideo(it) }
    }

    private fun layoutVideo(picture: Picture) {
        var width = if (customWidth > 0) customWidth else picture.width
        var height = if (customHeight > 0) customHeight else picture.height
        // With no size from either source, nothing is laid out.
        if (width <= 0 || height <= 0) {
            return
        }
        val parent = textureView.parent as? View ?: return
        // An unmeasured parent is retried after a post, and relayoutIfCurrent skips the retry if
        // the picture has changed by then.
        if (parent.width == 0 || parent.height == 0) {
            parent.post { LivePhotoPlayer.relayoutIfCurrent(this, picture) }
            return
        }
        // The first rectangle becomes the frame for both the texture and the badge. The badge sits
        // at the frame's top-left corner, inset by 15dp on each side.
        val innerRects = PortRects.split(Rect(0, 0, parent.width, parent.height), Rect(0, 0, width, height))
        val frame = innerRects[0]
        val textureParams = textureView.layoutParams as FrameLayout.LayoutParams
        textureParams.width = frame.width()
        textureParams.height = frame.height()
        textureParams.leftMargin = frame.left
        textureParams.topMargin = frame.top
        textureView.layoutParams = textureParams
        val badgeParams = badge.layoutParams as FrameLayout.LayoutParams
        badgeParams.leftMargin = frame.left + badgeMargin
        badgeParams.topMargin = frame.top + badgeMargin
        badge.layoutParams = badgeParams
        originRect.set(frame)
        applyOriginTransform()
        // The matrix is reapplied after the layout pass, when the texture has its new size.
        textureView.post { LivePhotoPlayer.refreshVideoSize(this) }
    }

    /**
     * Scales the texture to the video's size relative to the view, applies rotation and mirroring
     * if known, then scales uniformly to cover the view. For a 1000x500 view and a 1000x2000 video
     * with zoom 1, no rotation gives content 1000x2000 and ratio max(1, 0.25) = 1. A 90-degree
     * rotation gives content 2000x1000 and ratio max(0.5, 0.5) = 0.5.
     */
    private fun applyMatrix(width: Int, height: Int, zoom: Float) {
        if (width <= 0 || height <= 0) {
            return
        }
        if (textureView.width == 0 || textureView.height == 0) {
            // The retry uses the captured arguments, not the current fields.
            textureView.post { LivePhotoPlayer.retryApplyMatrix(this, width, height, zoom) }
            return
        }
        val viewWidth = textureView.width.toFloat()
        val viewHeight = textureView.height.toFloat()
        // The zoom multiplies only the width.
        val scaledW = (width.toFloat() * zoom)
        val scaledH = height.toFloat()
        val rotation = videoInfo?.rotationDegrees
        val rotationDegrees = rotation ?: 0
        val isPortraitRotation = rotationDegrees == 90 || rotationDegrees == 270
        // A video turned by 90 or 270 degrees shows with width and height swapped
        val contentW = if (isPortraitRotation) scaledH else scaledW
        val contentH = if (isPortraitRotation) scaledW else scaledH
        val centerX = viewWidth / 2.0f
        val centerY = viewHeight / 2.0f
        val matrix = Matrix()
        matrix.setScale(scaledW / viewWidth, scaledH / viewHeight, centerX, centerY)
        // Once rotation info is present, the horizontal mirror is applied even when the angle is
        // 0.
        if (rotation != null) {
            matrix.postRotate(rotationDegrees.toFloat(), centerX, centerY)
            matrix.postScale(-1.0f, 1.0f, centerX, centerY)
        }
        // Scale up so the content covers the whole view
        val scaleRatio = maxOf(viewWidth / contentW, viewHeight / contentH)
        matrix.postScale(scaleRatio, scaleRatio, centerX, centerY)
        textureView.setTransform(matrix)
    }

    private fun applyOriginTransform() {
        // Nothing is done until both a target rectangle and a laid-out frame exist.
        if (!hasRect || originRect.isEmpty) {
            return
        }
        // The scale comes from widths alone and is applied to both axes around the top-left pivot.
        // For an origin of left 0, top 100, width 400 and a target of left 50, top 60, width 200,
        // the scale is 0.5 and the translation is (50, -40). The badge gets the translation but
        // not the scale.
        val scale = targetRect.width() / originRect.width()
        val translationX = targetRect.left - originRect.left
        val translationY = targetRect.top - originRect.top
        textureView.setPivotX(0.0f)
        textureView.setPivotY(0.0f)
        textureView.setScaleX(scale)
        textureView.setScaleY(scale)
        textureView.setTranslationX(translationX)
        textureView.setTranslationY(translationY)
        badge.setTranslationX(translationX)
        badge.setTranslationY(translationY)
    }

    private fun applyVideoSize() {
        if (videoWidth <= 0 || videoHeight <= 0) {
            return
        }
        applyMatrix(videoWidth, videoHeight, scale)
    }

    private fun getPlayablePicture(): Picture? {
        // This is null unless the picture reports a live photo. A badge long-press is then
        // consumed without calling the host.
        return if (picture == null || picture?.hasLivePhoto() != true) null else picture
    }

    private fun hideVideo(withFade: Boolean) {
        textureView.animate().cancel()
        // The fade runs only when the view is visible and not already transparent. Otherwise the
        // view is hidden at once.
        if (withFade && textureView.getVisibility() == 0 && textureView.getAlpha() > 0.0f) {
            textureView.animate().alpha(0.0f).setDuration(200L).setInterpolator(AccelerateDecelerateInterpolator()).withEndAction { LivePhotoPlayer.onHideAnimationEnd(this) }.start()
        } else {
            textureView.setAlpha(0.0f)
            textureView.setVisibility(View.INVISIBLE)
        }
    }

    fun setPicture(picture: Picture) {
        // This uses identity, whereas photoChanged uses equals. An invalid live photo is treated
        // as no photo.
        val changed = this.picture !== picture
        var photo = picture.livePhoto
        if (photo != null && !photo.isValid()) {
            photo = null
        }
        val photoChanged = this.livePhoto != photo
        this.picture = picture
        this.livePhoto = photo
        // View transforms and custom sizes are reset only when the Picture object itself changes.
        if (changed) {
            customWidth = 0
            customHeight = 0
            resetTransform()
        }
        layoutVideo(picture)
        if (changed || photoChanged) {
            // Clearing sizeReady makes auto-play wait for the next onSizeChanged after a change.
            sizeReady = false
            autoPlayed = false
            resetState()
        }
        updateBadgeVisibility()
        prefetchVideo(photo)
        if (photo == null) {
            hideVideo(false)
            updateBadgeVisibility()
        } else if (visible) {
            // When visible, preparation starts immediately, and playback still waits for size and
            // active.
            preparePlayer()
        }
    }

    /**
     * Returns every flag to its initial state, including the precache memory, and releases the
     * player.
     */
    fun clear() {
        picture = null
        livePhoto = null
        customWidth = 0
        customHeight = 0
        sizeReady = false
        visible = false
        active = false
        autoPlayed = false
        ended = false
        lastVideoUrl = null
        originRect.setEmpty()
        resetTransform()
        releaseState()
        updateBadgeVisibility()
    }

    override fun onDroppedFrames(i: Int) {
        // Only the values 1, 3 and 4 are handled, and any other value is ignored.
        when (i) {
            1 -> hideVideo(false)
            3 -> {
                // Marks the player prepared and started, then lets a waiting request be posted.
                prepared = true
                started = true
                processPendingRequest()
            }
            4 -> {
                // runPlayRequest checks this after seeking, so an end reported during those calls
                // suppresses the reveal.
                ended = true
                stopPlayback(true)
            }
            else -> {
            }
        }
    }

    override fun onVideoSizeChanged(width: Int, height: Int, zoom: Float) {
        // These are kept so applyVideoSize can redo the matrix when rotation info arrives.
        videoWidth = width
        videoHeight = height
        scale = zoom
        applyMatrix(width, height, zoom)
    }

    override fun onVideoFrameRendered(positionKey: Any, position: Long) {
    }

    override fun onError(e: Exception) {
        // Nulling videoUrl lets the next preparePlayer retry the same URL. Setting started to true
        // lets the host still get onVideoReady.
        videoUrl = null
        prepared = false
        started = true
        pendingRequest = null
        requestPosted = false
        tryNotifyReady()
        stopPlayback(false)
    }

    override fun onFirstFrame() {
        renderedFirstFrame = true
        tryRevealVideo()
    }

    companion object {
        /**
         * Shared across instances and keyed by URL. A null value records that no rotation was
         * found, and entries are never removed.
         */
        private val tracksByUrl: MutableMap<String, Mp4MirrorTransform?> = HashMap()

        private fun buildRequest(url: String): VideoUrl {
            val request = VideoUrl(url, emptyMap(), AppPaths.videoCacheDir())
            // Each request plays once.
            request.repeat = false
            return request
        }

        /**
         * Returns true only for a valid live photo whose video URL is present and fully cached.
         */
        fun hasPlayableVideo(picture: Picture?): Boolean {
            if (picture != null) {
                val photo = picture.livePhoto
                if (photo != null) {
                    val validPhoto = if (!photo.isValid()) null else photo
                    if (validPhoto == null) {
                        return false
                    }
                    val url = validPhoto.getVideoUrl()
                    return url != null && VideoSourceLoader.isFullyCached(buildRequest(url))
                }
            }
            return false
        }

        private fun onTracksLoaded(url: String, photoPlayer: LivePhotoPlayer, info: List<Mp4MirrorTransform?>) {
            val result: Mp4MirrorTransform? = info.firstOrNull()
            // The result is cached even if this player has moved to another URL. It is applied
            // only when the URL is still current.
            tracksByUrl[url] = result
            if (photoPlayer.videoUrl == url) {
                photoPlayer.videoInfo = result
                photoPlayer.applyVideoSize()
                photoPlayer.markTracksReady()
            }
        }

        private fun onTracksLoadFailed(photoPlayer: LivePhotoPlayer, url: String, err: Throwable?) {
            if (photoPlayer.videoUrl == url) {
                photoPlayer.markTracksReady()
            }
        }

        private fun onTextureDetached(photoPlayer: LivePhotoPlayer) {
            photoPlayer.releaseState()
        }

        private fun createTracksLoader(url: String): () -> List<Mp4MirrorTransform> {
            // Null rotations are dropped, so an empty list reaches onTracksLoaded and caches null.
            return { listOfNotNull(Mp4RotationParser.readRotation(buildRequest(url))) }
        }

        private fun onBadgeLongClick(photoPlayer: LivePhotoPlayer, view: View): Boolean {
            return photoPlayer.getPlayablePicture()?.let { picture -> photoPlayer.onLongClickImage(picture) } ?: true
        }

        private fun relayoutIfCurrent(photoPlayer: LivePhotoPlayer, picture: Picture) {
            if (photoPlayer.picture === picture) {
                photoPlayer.layoutVideo(picture)
            }
        }

        private fun refreshVideoSize(photoPlayer: LivePhotoPlayer) {
            photoPlayer.applyVideoSize()
        }

        private fun retryApplyMatrix(photoPlayer: LivePhotoPlayer, width: Int, height: Int, zoom: Float) {
            photoPlayer.applyMatrix(width, height, zoom)
        }

        private fun onHideAnimationEnd(photoPlayer: LivePhotoPlayer) {
            photoPlayer.textureView.setVisibility(View.INVISIBLE)
        }

        private fun onBadgeClick(photoPlayer: LivePhotoPlayer, view: View) {
            photoPlayer.requestManualPlay()
        }

        private fun runPlayRequest(photoPlayer: LivePhotoPlayer, request: PlayRequest) {
            // This is cleared first so later requests can post again, even when this one is
            // ignored as replaced, dropped or not ready.
            photoPlayer.requestPosted = false
            if (photoPlayer.pendingRequest === request && photoPlayer.isReadyToPlay() && photoPlayer.prepared) {
                photoPlayer.pendingRequest = null
                if (request == PlayRequest.AUTO) {
                    photoPlayer.autoPlayed = true
                }
                photoPlayer.ended = false
                if (request == PlayRequest.MANUAL) {
                    // A manual replay fades the current frame out and waits for a fresh first
                    // frame before revealing.
                    photoPlayer.renderedFirstFrame = false
                    photoPlayer.hideVideo(true)
                }
                photoPlayer.player?.let { controls ->
                    controls.seekTo(0)
                    controls.setSpeed(2)
                    controls.setSpeed(8)
                    controls.setSpeed(1)
                }
                if (!photoPlayer.ended) {
                    photoPlayer.markPendingReveal()
                }
            }
        }
    }

    private enum class PlayRequest {
        AUTO,
        MANUAL
    }
}
