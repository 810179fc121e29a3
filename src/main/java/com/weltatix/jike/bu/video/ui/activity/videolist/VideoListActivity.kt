/*
 * Runs a video stream page that shows a scrolling list of videos with a full-screen player overlay
 * on top. Pages come from the request factory in pageParams, and processResponse tags each
 * returned message before it reaches the list. initViews builds the list, the overlay and the page
 * presenter, which reach each other through lambdas, and then wires root touches into a
 * TouchInterceptor. An orientation controller reports landscape turns to the presenter. The
 * lifecycle callbacks pause and resume playback, turn orientation listening off and on, and start
 * and end duration tracking for the source tag.
 */
package com.weltatix.jike.bu.video.ui.activity.videolist

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import api.MessageApi
import com.ralrero.jike.proto.ContentType
import com.ralrero.jike.proto.PageName
import com.weltatix.jike.R
import com.weltatix.jike.library.data.server.meta.type.message.UgcMessage
import com.weltatix.jike.library.data.server.response.message.MessageListResponse
import com.weltatix.jike.library.mod_scaffold.ui.activity.RgGenericActivity
import com.weltatix.jike.view.widget.InterceptRelativeLayout
import ui.binding.InterceptLayoutBinding
import app.delegate.simpleLazy
import do_.duration.PageDurationTrack
import app.fullvideo.CloseListenerRegistry
import app.fullvideo.FullVideoPresenter
import io.reactivex.Observable
import app.media.VideoUtils
import orientation.Orientation
import orientation.OrientationController
import player.PlayPosition
import player.PlayRequest
import player.PlayerCallback
import player.PlayerController
import player.PlayerHost
import player.PlayerSurface
import video.player.VideoPresenterHolder
import video.preview.MediaPreviewParam
import theme.WindowStyler
import touch.FullScreenHandler
import touch.ListHandler
import touch.RootTouchListener
import touch.TouchInterceptor
import app.util.ScreenMetrics
import app.util.ViewBinder
import app.util.WindowCutoutUtil
import app.video.list.MessageListSource
import app.video.list.VideoListPresenter

class VideoListActivity : RgGenericActivity<UgcMessage>(), PlayerHost {
    private var overlayController: PlayerController? = null
    private lateinit var list: PlayerSurface
    private var pagePresenter: PlayerCallback? = null
    /**
     * The factory reads params.dataSource on every call, so it always uses the current data
     * source. A null loadMoreKey asks for the first page, and processResponse preloads a video
     * only in that case.
     */
    private val pageParams: MessageListSource = MessageListSource().also { params ->
        // Loads suggested videos following the first message of the list.
        params.requestFactory = { loadMoreKey ->
            val dataSource = params.dataSource
            val message = dataSource.firstMessage
            MessageApi.getVideoSuggestion(message, loadMoreKey, dataSource.topicBundle)
                    .map { response -> processResponse(loadMoreKey, message, dataSource, response) }
        }
    }
    /**
     * Set by showLoading and cleared by hideLoading; while it is true, dispatchTouchEvent consumes
     * every event.
     */
    private var touchLocked = false
    /**
     * Kept as a field so that onDestroy removes the same lambda instance that onCreate registered.
     */
    private val screenListener = { finishWithoutAnimation() }
    private lateinit var orientationHelper: OrientationController
    /**
     * Holds the last value passed to setEnabled. onPause always disables orientation listening, so
     * onResume uses this flag to turn it back on.
     */
    private var fullscreen = false
    /**
     * Binds to the first child of the content view; the !! throws if there is no such child, so
     * this must not be read before the layout is inflated.
     */
    private val binding: InterceptLayoutBinding by simpleLazy {
        ViewBinder.bind(InterceptLayoutBinding::class.java, findViewById<View>(android.R.id.content)
                .let { it as? ViewGroup }
                ?.getChildAt(0)!!)
    }
    private val container: ViewGroup
        get() = binding.firstFrameLayout
    private val fullContainer: ViewGroup
        get() = binding.secondFrameLayout
    private val root: InterceptRelativeLayout
        get() = binding.layRoot
    private val windowInsets: WindowInsetsControllerCompat by lazy { WindowCompat.getInsetsController(window, window.decorView) }
    private val touchDispatcher = TouchInterceptor()

    // Evaluated on each read, so it reflects the overlay controller once it exists.
    private val enabledByDefault: Boolean
        get() = overlayController?.isFullScreen() == false

    override fun getLayoutResId(): Int {
        return R.layout.intercept_layout_2
    }

    override fun getPageName(): PageName {
        return PageName.VIDEO_STREAM
    }

    override fun initWindow() {
    }

    override fun getContext(): VideoListActivity {
        return this
    }

    /**
     * Relies on orientationHelper being initialised, which is why initViews calls this only after
     * creating the controller.
     */
    override fun setEnabled(v: Boolean) {
        fullscreen = v
        setOrientationLocked(v)
    }

    /**
     * The index is passed straight through as a background colour value.
     */
    override fun setTabIndex(i: Int) {
        root.setBackgroundColor(i)
    }

    override fun showLoading() {
        touchLocked = true
    }

    /**
     * Touch is unlocked first, so on cutout devices the early return still clears the lock but
     * skips the background and navigation bar handling. When autoplay is off, the window turns
     * black for 500 ms and then becomes transparent. The navigation bars are hidden only for a
     * landscape selected mode; a null presenter or null mode shows them.
     */
    override fun hideLoading() {
        touchLocked = false
        if (WindowCutoutUtil.hasCutoutModel()) {
            return
        }
        if (pagePresenter?.isAutoPlay() == false) {
            window.setBackgroundDrawable(ColorDrawable(Color.BLACK))
            postDelayed({ window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT)) }, 500)
        }
        val selectedMode = pagePresenter?.getSelectedMode()
        if (selectedMode?.isLandscape == true) {
            windowInsets.hide(WindowInsetsCompat.Type.navigationBars())
        } else {
            windowInsets.show(WindowInsetsCompat.Type.navigationBars())
        }
    }

    override fun initViews() {
        super.initViews()
        // Only landscape turns are handled, and only while the list has a play position.
        // LANDSCAPE_LEFT maps to the left preview orientation, and any other landscape value maps
        // to the right one.
        orientationHelper = OrientationController(this) {
            if (it.isLandscape()) {
                val listPosition = list.getPlayPosition() ?: return@OrientationController
                val orientation = if (it == Orientation.LANDSCAPE_LEFT) {
                    MediaPreviewParam.Orientation.LANDSCAPE_LEFT
                } else {
                    MediaPreviewParam.Orientation.LANDSCAPE_RIGHT
                }
                pagePresenter?.onPlayItemChanged(PlayRequest(listPosition.mediable, listPosition.position, orientation, false))
            }
        }
        setEnabled(true)
        list = ListPresenter(container, this, pageParams, { pagePresenter!! }) { type ->
            if (type != 0) {
                pageParams.dataSource.sourceTag?.let { PageDurationTrack.end(it, ContentType.VIDEO, this@VideoListActivity) }
            }
        }
        overlayController = FullVideoPresenter(fullContainer, pageParams, { list }, { pagePresenter!! }, this)
        pagePresenter = VideoListPresenter(this, { list }, { overlayController!! })
        list.release()
        overlayController!!.release()
        pagePresenter!!.release()
        // Must run after all three components exist, because the handlers dereference them with
        // !!.
        bindTouchCallbacks()
    }

    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        // The overlay sees key events first; super handles them when the overlay is null or
        // returns false.
        return overlayController?.dispatchKeyEvent(event) == true || super.dispatchKeyEvent(event)
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        if (touchLocked) {
            return true
        }
        // Swallow touches that start in the status bar area while the list is shown.
        if (overlayController?.isFullScreen() == false && ev.actionMasked == MotionEvent.ACTION_DOWN && ev.y < ScreenMetrics.statusBarHeight) {
            return true
        }
        return super.dispatchTouchEvent(ev)
    }

    private fun bindTouchCallbacks() {
        // Every handler reads list, overlayController and pagePresenter at call time rather than
        // capturing them.
        touchDispatcher.root = object : RootTouchListener {
            override fun onRootTouch(event: MotionEvent) {
                root.dispatchTouchEvent(event)
            }
        }
        touchDispatcher.list = object : ListHandler {
            override fun isListEnabled(): Boolean {
                return list.isActive()
            }

            override fun getListItem(): PlayPosition? {
                return list.getPlayPosition()
            }
        }
        touchDispatcher.full = object : FullScreenHandler {
            override fun onFullScreen(playingInfo: PlayPosition) {
                // Opens the touched item in full screen with the NORMAL orientation.
                pagePresenter!!.onPlayItemChanged(PlayRequest(playingInfo.mediable, playingInfo.position, MediaPreviewParam.Orientation.NORMAL))
            }

            override fun isFullScreen(): Boolean {
                return overlayController!!.isFullScreen()
            }
        }
        // The listener forwards each event to the dispatcher and always returns false.
        root.setInterceptListener { ev ->
            touchDispatcher.dispatchTouch(ev, this)
            false
        }
    }

    private fun setOrientationLocked(locked: Boolean) {
        if (locked) {
            orientationHelper.enable()
        } else {
            orientationHelper.disable()
        }
    }

    override fun isEnabledByDefault(): Boolean {
        return enabledByDefault
    }

    override fun isValidIntent(intent: Intent): Boolean {
        // A missing source page falls back to PAGE_NAME_UNSPECIFIED, and a missing page context
        // gives empty name and type strings.
        return pageParams.handleResult(intent, (sourcePageName ?: PageName.PAGE_NAME_UNSPECIFIED).number, currentPageName.number, getPageContext()?.name.orEmpty(), getPageContext()?.type?.name.orEmpty())
    }

    /**
     * When the overlay is full screen, closing is handed to the presenter and the activity does
     * not finish here. Otherwise an activity that is already finishing closes without animation,
     * and in other cases the presenter decides: true leads to a fade-zoom exit, false to an exit
     * without animation. If pagePresenter is null, nothing happens.
     */
    override fun finish() {
        overlayController.let {
            if (it?.isFullScreen() == true) {
                pagePresenter!!.onPlayFinished()
            } else {
                if (isFinishing) {
                    finishWithoutAnimation()
                    return@let
                }
                pagePresenter?.requestResume(pageParams.hasMore) {
                    if (it) {
                        finishWithFadeZoom()
                    } else {
                        finishWithoutAnimation()
                    }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Refreshing is set only on a fresh start with no saved state.
        pageParams.setRefreshing(null == savedInstanceState)
        super.onCreate(savedInstanceState)
        WindowStyler.styleWindow(this)
        windowInsets.isAppearanceLightStatusBars = false
        windowInsets.isAppearanceLightNavigationBars = false
        windowInsets.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
        CloseListenerRegistry.addOnCloseListener(screenListener)
    }

    override fun onDestroy() {
        super.onDestroy()
        CloseListenerRegistry.removeOnCloseListener(screenListener)
    }

    override fun onPause() {
        super.onPause()
        setOrientationLocked(false)
        // The overlay is paused only when the activity is not finishing, but the list is always
        // paused.
        if (!isFinishing) {
            overlayController?.pause()
        }
        list.pause()
    }

    override fun onResume() {
        super.onResume()
        if (fullscreen) {
            setOrientationLocked(true)
        }
        // If the overlay is still loading, hideLoading runs; otherwise the list leaves full screen
        // and the overlay is reset.
        if (overlayController?.isLoading() == true) {
            hideLoading()
        } else {
            list.setFullscreen(false)
            overlayController?.reset()
        }
    }

    override fun onStart() {
        super.onStart()
        // This start pairs with the end call in onStop, and the list callback can also end
        // tracking.
        pageParams.dataSource.sourceTag?.let { PageDurationTrack.start(it) }
    }

    override fun onStop() {
        super.onStop()
        pageParams.dataSource.sourceTag?.let { PageDurationTrack.end(it, ContentType.VIDEO, this) }
    }

    companion object {
        /**
         * Data is the load-more key. Every returned message gets ref_id and ref_type from the
         * first message, plus a share bundle built from listParam. For example, a first page (null
         * key) with three items tags all three but preloads only the first, and only when
         * VideoUtils.isEnabled is true. An empty page tags and preloads nothing.
         */
        private fun processResponse(data: Any?, first: UgcMessage, listParam: MediaPreviewParam, response: MessageListResponse): MessageListResponse {
            Observable.fromIterable(response.data)
                    .forEach { ugc -> fillEventProperties(first, listParam, ugc) }
            // Preload the first video of the initial page only.
            if (data == null && VideoUtils.isEnabled) {
                response.data.firstOrNull()?.let { VideoPresenterHolder.instance.preload(it) }
            }

            return response;
        }

        /**
         * The same first message and the same listParam values are written onto every item, so all
         * items on a page share the same reference.
         */
        private fun fillEventProperties(first: UgcMessage, listParam: MediaPreviewParam, ugc: UgcMessage) {
            ugc.putEventProperty("ref_id", first.id)
            ugc.putEventProperty("ref_type", first.type())
            ugc.setShareEventBundle(listParam.buildBundle())
        }
    }
}
