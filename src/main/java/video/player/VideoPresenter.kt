/*
 * Drives one player and carries its state across the views it is shown in. setVideoView binds a
 * view, and detachView or release lets it go; before a view is dropped, its texture hash and
 * position are saved for the next view. The URL comes from the handler's cache or is requested,
 * then goes to the player with this object as listener, whose callbacks update the view and stored
 * state. Subclasses supply the content key and receive play-state and progress hooks.
 */
package video.player

import android.app.Activity
import app.fullvideo.FullVideoFocusManager
import app.fullvideo.FullVideoView
import app.fullvideo.VideoView
import app.fullvideo.VideoView.ViewState
import app.logging.LogForest
import app.logging.Logger2
import app.mp4.Listener
import app.mp4.PlayerHostImpl
import app.mp4.VideoSurface
import app.util.AppContext
import app.util.unwrapContext
import app.video2.VideoUrl
import video.VideoHandler

/**
 * Instance to play one video, and keep content stable even though the surface is recreated.
 */
abstract class VideoPresenter(private val urlFactory: VideoHandler) : Listener {

  private var view: VideoView? = null
  private var videoAspectRatio = 0f
  private var videoLoaded = false
  /**
   * Last int state passed to onDroppedFrames, replayed onto the next view; 0 means nothing to
   * replay.
   */
  private var displayState = 0

  /**
   * Texture provider hash of the last view let go, compared in setVideoView to tell a return to
   * the same surface.
   */
  private var lastViewHash = 0
  /**
   * Set when URL fetching or the player fails and cleared once a video size arrives; while set,
   * setVideoView requests the URL again.
   */
  private var hasUrlError = false

  private val playerManager: VideoSurface = PlayerHostImpl(AppContext.getApp())
  private var activityHash = -1 // hash of the activity hosting the current view, -1 when none

  /**
   * Set as the player's seek listener once a size is known; a true argument reports a playing
   * layout for the current view.
   */
  private val onPreparedListener = { isPlaying: Boolean ->
    if (isPlaying) {
      view?.let { notifyLayout(true, it) }
    }
  }

  init {
    addAliveId(super.hashCode())
  }

  fun setVideoView(view: VideoView) {
    // set the view and continue the previous playback on it
    if (this.view !== view) {
      this.view?.let {
        it.attach(ViewState.VIEW_STATE_INVALID)
        saveViewState(it)
        if (it is FullVideoView) {
          FullVideoFocusManager.getInstance().updateView(it, false)
        }
        LogForest.tag("VideoPresenter").info("setVideoView release old view: $it")
      }

      this.view = view
      setViewState(ViewState.VIEW_STATE_RESET)

      // A cached URL is loaded at once; with none, the URL is requested again only after an
      // earlier error.
      val url = urlFactory.getUrl()
      if (url != null) {
        loadVideo(url)
      } else if (hasUrlError) {
        // reset URL if there is a previous error
        prepareVideo(view.triggerType)
      }

      notifyLayout(false, view)
      activityHash = getActivityHash(view)

      playerManager.setMuted(view.isReady())
      playerManager.setTextureView(view.getTextureProvider().getTextureView())
      val player = playerManager.getPlayer()
      player?.let {
        it.setSpeed(2)
        view.setupVideoController(it)
      }

      // Replays the saved state. For state 4 on the same texture provider, a FullVideoView resets
      // the player; on a different provider, the view gets state 4 only if a video was loaded. Any
      // other nonzero state is set as is.
      val state = displayState
      if (state == 4) {
        if (view.getTextureProvider().hashCode() == lastViewHash) {
          if (view is FullVideoView) {
            player?.reset()
          }
        } else {
          if (videoLoaded) {
            view.setViewState(4)
          }

        }
      } else if (state != 0) {
        view.setViewState(state)
      }
    }
  }

  fun prepareVideo(triggerType: String) {
    // try to load from cache first
    val videoUrl = urlFactory.getUrl()
    if (videoUrl != null) {
      loadVideo(videoUrl)

    } else {
      // otherwise request it
      playerManager.reset()
      // Subscribing sets state 2 through onDroppedFrames and each emitted URL is loaded. The empty
      // error handler keeps a failure from going unhandled after doOnError has run.
      this.urlFactory.requestVideoUrl(triggerType)
          .doOnSubscribe { onDroppedFrames(2) }
          .doOnNext { videoUrl -> loadVideo(videoUrl) }
          // URL fetching failure leads to error state
          .doOnError { _ ->
            setViewState(ViewState.VIEW_STATE_ERROR)
            hasUrlError = true
          }
          .subscribe({ }, { })
    }
  }

  private fun loadVideo(videoUrl: VideoUrl) {
    setViewState(ViewState.VIEW_STATE_LOAD_START)
    // This presenter is the player listener, so size, frame, state and error callbacks come back
    // to the methods below.
    playerManager.prepare(videoUrl, this)
  }

  override fun onDroppedFrames(state: Int) {
    displayState = state
    view?.let {
      it.setViewState(state)
      if (state == 4) {
        updatePosition(it)
      }
    }
  }

  override fun onVideoSizeChanged(width: Int, height: Int, pixelWidthHeightRatio: Float) {
    // For example, 1920 by 1080 with a ratio of 1.0 gives about 1.78; a zero side falls back to
    // 16/9.
    if (width != 0 && height != 0) {
      videoAspectRatio = pixelWidthHeightRatio * width.toFloat() / height
    } else {
      videoAspectRatio = 16f / 9
      LogForest.tag("VideoPresenter").warn("onVideoLoaded width=" + width + " height=" + height)
    }
    view?.setVolume(videoAspectRatio)
    view?.setSize(width, height)
    videoLoaded = true
    hasUrlError = false
    LogForest.tag("VideoPresenter")
        .info("onVideoLoaded width: $width height: $height pixelWidthHeightRatio $pixelWidthHeightRatio w2hRatio \$ w2hRatio")
    playerManager.getPlayer()?.setOnSeekListener(onPreparedListener)
  }

  override fun onVideoFrameRendered(position: Any, ptsUs: Long) {
    // Stores the frame time on the handler's cached URL; nothing is stored while no URL is cached.
    urlFactory.getUrl()?.position = ptsUs
  }

  override fun onError(e: Exception) {
    setViewState(ViewState.VIEW_STATE_ERROR)
    hasUrlError = true
  }

  abstract fun matchesContent(content: Any): Boolean

  abstract fun getUrl(): String

  open fun onPlayerStateChanged(isPlaying: Boolean, activityHash: Int) {
    // no-op
  }

  open fun onProgressUpdate(currentPosition: Int, duration: Int) {
    // no-op
  }

  val isIdle: Boolean
    get() {
      return this.view == null || this.view is FullVideoView
    }

  /**
   * Only the bound view can be let go; the player is muted but not released, so a later
   * setVideoView can reuse it.
   */
  fun detachView(view: VideoView): Boolean {
    if (this.view === view) {
      view.attach(ViewState.VIEW_STATE_INVALID)
      saveViewState(view)
      this.view = null
      playerManager.setMuted(true)
      playerManager.getPlayer()?.setBufferSize(2)
      return true
    }
    return false
  }

  fun getUrlFactory(): VideoHandler {
    return urlFactory
  }

  fun getView(): VideoView? {
    return view
  }

  /**
   * Lets go of the view before releasing the player, then removes this presenter's hash from the
   * shared alive set used for the logged count.
   */
  fun release() {
    detachCurrentView()
    playerManager.getPlayer()?.setOnErrorListener(onPreparedListener)
    playerManager.release()
    removeAliveId(super.hashCode())
  }

  private fun detachCurrentView() {
    view?.let { detachView(it) }
  }

  /**
   * Takes the texture hash and position before the texture view is cleared from the player and the
   * activity hash is reset to -1.
   */
  private fun saveViewState(view: VideoView) {
    lastViewHash = view.getTextureProvider().hashCode()
    updatePosition(view)
    activityHash = -1
    playerManager.setTextureView(null)
  }

  private fun notifyLayout(isPlaying: Boolean, view: VideoView) {
    onPlayerStateChanged(isPlaying, getActivityHash(view))
  }

  private fun setViewState(state: ViewState) {
    view?.attach(state)
  }

  /**
   * Passes the activity hash and the player's current position, or 0 without a player, to
   * onProgressUpdate in that order.
   */
  private fun updatePosition(view: VideoView) {
    val activityHash = getActivityHash(view)
    val controller = playerManager.getPlayer()
    onProgressUpdate(activityHash, controller?.currentPosition ?: 0)
  }

  /**
   * Unwraps the texture view's context; returns -1 when it is not an Activity.
   */
  private fun getActivityHash(view: VideoView): Int {
    val context = view.getTextureProvider().getTextureView().context.unwrapContext()
    return (context as? Activity)?.hashCode() ?: -1
  }

  companion object {
    private val aliveIds: HashSet<Int> = HashSet()

    private fun addAliveId(hashCode: Int) {
      aliveIds += hashCode
      LogForest.debug("alive presenter count ${aliveIds.size}")
    }

    private fun removeAliveId(hashCode: Int) {
      aliveIds -= hashCode
    }
  }
}
