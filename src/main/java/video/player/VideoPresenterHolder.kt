/*
 * Keeps one shared presenter at a time and a cache of URL handlers, so an item switched away from
 * or preloaded can reuse its handler. Play calls go through switchPresenter. It keeps the current
 * presenter when its key matches. Otherwise it caches the old handler, releases the old presenter,
 * and builds and prepares a new one. Listeners hear of detach and stop.
 */
package video.player

import app.feed2.VideoItem
import app.fullvideo.VideoView
import video.LocalVideoHandler
import video.RemoteVideoHandler

class VideoPresenterHolder private constructor() {

  private var presenter: VideoPresenter? = null
  private var listener: Callback? = null
  private val urlCache: UrlFactoryCache = LruUrlFactoryCache()

  val isIdle: Boolean
    get() {
      val videoPresenter = presenter
      if (videoPresenter != null) {
        if (!videoPresenter.isIdle) {
          return false
        }
      }
      return true
    }

  fun detachView(view: VideoView) {
    presenter?.let {
      it.detachView(view)
      listener?.onChanged()
    }
  }

  fun getPresenterId(): String? = presenter?.hashCode()?.toString()

  fun isMatching(mediable: VideoItem?): Boolean {
    if (mediable == null) return false
    return presenter?.matchesContent(mediable) ?: false
  }

  fun isAutoPlay(): Boolean {
    // The cached URL's tag counts only when it is a Boolean; anything else, or no URL, gives
    // false.
    return presenter?.getUrlFactory()?.getUrl()?.tag as? Boolean ?: false
  }

  fun playPath(videoPath: String, view: VideoView) {
    switchPresenter(videoPath, view) {
      LocalVideoPresenter(
          localUrlFactory = LocalVideoHandler(videoPath))
    }
  }

  fun playMediable(mediable: VideoItem, view: VideoView) {
    switchPresenter(mediable.describeMediable(), view) {
      // Reuses a preloaded or earlier handler only when it is a RemoteVideoHandler.
      val urlFactory = urlCache[mediable.describeMediable()] as? RemoteVideoHandler
          ?: RemoteVideoHandler(mediable)
      MediaVideoPresenter(mediaUrlFactory = urlFactory)
    }
  }

  fun preload(mediable: VideoItem) {
    if (!urlCache.contains(mediable.describeMediable())) {
      val urlFactory = RemoteVideoHandler(mediable)
      // Loading starts before the handler is cached, so a later play of the item can pick up the
      // handler.
      urlFactory.loadVideo("preload")
      urlCache.put(mediable.describeMediable(), urlFactory)
    }
  }

  fun reattachView() {
    (presenter as? MediaVideoPresenter)?.let { presenter ->
      presenter.getView()?.let { view ->
        detachView(view)
        // detachView unbinds the view first, so setVideoView treats it as new; the key matches, so
        // the same presenter just rebinds it.
        playMediable(presenter.mediaUrlFactory.mediable, view)
      }
    }
  }

  /** Stops and lets go of the video that plays now (the older display settings turn autoplay off). */
  fun stop() {
    presenter?.let {
      it.release()
      presenter = null
      listener?.onChanged()
    }
  }

  fun setListener(callback: Callback?) {
    listener = callback
  }

  private fun switchPresenter(
      key: String,
      view: VideoView,
      factory: () -> VideoPresenter
  ) {
    // For example, playing the same item twice keeps the presenter and only rebinds the view.
    if (presenter?.getUrl() != key) {
      presenter?.let { old ->
        urlCache.put(old.getUrl(), old.getUrlFactory())
        old.release()
      }

      val newPresenter = factory()
      newPresenter.prepareVideo(triggerType = view.triggerType)

      presenter = newPresenter
    }

    presenter!!.setVideoView(view)
  }

  interface Callback {
    fun onChanged()
  }

  companion object {
    val instance = VideoPresenterHolder()
  }
}
