/*
 * Shows one Story in a feed card, either as a still picture or as a muted video that starts behind
 * a cover image. As a VideoView it is driven by the shared VideoPresenterHolder: setPlaybackFocus
 * asks the presenter to play or detach, and the presenter calls back with a texture provider, a
 * PlaybackControls instance, state changes and the video's aspect ratio. The global mute LiveData
 * is observed only between onShown and onHidden. Taps go out through two subjects, and debug lines
 * are posted into the title only while it is visible.
 */
package story2

import android.annotation.SuppressLint
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import app.collections.FeedHost
import app.evronex.SlowLoadHint
import app.fullvideo.TextureProvider
import app.fullvideo.VideoView
import app.image2.ImageLoader
import app.logging.LogForest
import app.mp4.PlaybackControls
import app.page.TrackBuilder
import app.shape.ShapeBackgrounds
import app.story.publish.MuteState
import app.theme.getColor
import app.ui.holder2.ItemExposureHolder
import app.uikit.setOnSingleAndDoubleTap
import app.util.DrawableUtils
import app.util.ViewBinder
import viewutil.inflate
import com.ralrero.jike.proto.ContentType
import com.weltatix.jike.R
import com.weltatix.jike.library.data.server.meta.story.Story
import app.delegate.lazyInit
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.PublishSubject
import ui.binding.StorySquareCardBinding
import video.player.VideoPresenterHolder

class StoryViewHolder(parent: ViewGroup, host: FeedHost<Story>) :
        ItemExposureHolder<Story>(parent.context.inflate(R.layout.holder_story_square_card, parent), host), VideoView {

    private val binding by lazyInit { ViewBinder.bind(StorySquareCardBinding::class.java, itemView) }
    /**
     * Added with observeForever in onShown and removed in onHidden; that pairing keeps the global
     * mute LiveData from holding this holder after it is hidden.
     */
    private val muteObserver = Observer<Boolean> { updatePlayIcon(it) }
    private val singleTapSubject = PublishSubject.create<Unit>()
    private val doubleTapSubject = PublishSubject.create<Unit>()
    /**
     * Drives the delayed slow-load hint: scheduled at load start and cancelled once the video
     * reports loaded.
     */
    private val slowHint = SlowHint(itemView)
    private val storyImageView get() = itemView.findViewById<ImageView>(R.id.story_mark_iv)

    val singleTapObservable: Observable<Unit> get() = singleTapSubject.hide()
    val doubleTapObservable: Observable<Unit> get() = doubleTapSubject.hide()

    /**
     * Holds the last posted debug update so a newer call can cancel it before it runs.
     */
    private var pendingDebugUpdate: Runnable? = null
    @SuppressLint("SetTextI18n")
    private fun showDebugMessage(message: String, replace: Boolean = false) {
        val titleTv = binding.title.takeIf { it.isVisible }
        if (titleTv != null) {
            // Dropping the earlier pending runnable means that when two messages arrive before the
            // post runs, only the later one lands.
            pendingDebugUpdate?.also { titleTv.removeCallbacks(it) }
            val action = Runnable {
                // The text is read when the runnable runs: with text "a" and message "b",
                // replace=false gives "a\nb" and replace=true gives "b".
                titleTv.text = "${if (replace) "" else "${titleTv.text}\n"}$message"
            }
            titleTv.post(action)
            pendingDebugUpdate = action
        }
    }

    inner class SlowHint(view: View) : SlowLoadHint(view) {
        override fun showHint(message: String?) {
            // A non-empty hint message switches the card to the retry frame; a null or empty one
            // shows the progress bar instead.
            showRetryState(!message.isNullOrEmpty())
        }
    }

    init {
        itemView.setOnSingleAndDoubleTap({
            singleTapSubject.onNext(Unit)
            true
        }) {
            doubleTapSubject.onNext(Unit)
            true
        }

        scrollRatio = 0.95f to 0f
    }

    private fun onToggleMuteClick(view: View) {
        MuteState.toggleMute()
    }

    private fun onRetryClick(view: View) {
        VideoPresenterHolder.instance.reattachView()
    }

    private fun onSingleTap(unit: Unit) {
        player?.also {
            if (it.isPlaying) {
                it.setBufferSize(1)
            } else {
                it.setSpeed(1)
            }
        }
    }

    override fun initialize() {
        super.initialize()
        binding.run {
            // The avatar acts as the mute toggle, and the bottom frame acts as a retry button that
            // re-attaches the presenter's view.
            avatar.setOnClickListener(::onToggleMuteClick)
            bottomFrame.setOnClickListener(::onRetryClick)
        }
        singleTapObservable.doOnNext(::onSingleTap).subscribe()
        ShapeBackgrounds.fillBuilderWithColor(R.color.c4u)
                .withMaxShadowRadius()
                .applyTo(binding.avatar)
        DrawableUtils.tintProgressBar(binding.progressBar,
                getColor(itemView.context, R.color.black_transparent_20))
        hideLoading()
    }

    /**
     * Stays true from the first load until release, so rebinding a loaded holder keeps the cover
     * hidden.
     */
    private var videoLoaded = false
    private var player: PlaybackControls? = null

    /**
     * Reached through setVolume, whose argument is the video's aspect ratio; it resizes the video
     * layout and hides the cover.
     */
    private fun onVideoLoaded(aspectRatio: Float) {
        binding.videoLayout.setAspectRatio(aspectRatio)
        binding.coverImage.isVisible = false
        videoLoaded = true
        slowHint.cancelHint()
        showDebugMessage("video loaded $aspectRatio")
    }

    override fun getTextureProvider(): TextureProvider = binding.videoLayout

    override fun setupVideoController(controller: PlaybackControls) {
        this.player = controller
        controller.setMuted(true)
        controller.setSpeed(1)
        // Called once with the current playing state so the play icon is right before any listener
        // callback arrives.
        playerListener(controller.isPlaying)
        controller.setOnSeekListener(playerListener)
        showDebugMessage("setup controller")
    }

    private fun hideLoading() {
        // showRetryState(false) turns the progress bar on, so the next line turns it off again.
        showRetryState(false)
        binding.progressBar.isVisible = false
    }

    private fun showRetryState(show: Boolean) {
        binding.bottomFrame.isVisible = show
        binding.progressBar.isVisible = !show
    }

    private fun updatePlayIcon(muted: Boolean) {
        val resId = if (muted) R.drawable.ic_story_mute_24_white else R.drawable.ic_story_24_white
        storyImageView?.setImageResource(resId)
        // Looping follows the mute flag: muted videos loop and unmuted ones do not.
        player?.setLooping(muted)
    }

    override fun onShown() {
        super.onShown()
        MuteState.mutedState.observeForever(muteObserver)
        LogForest.debug("story ${hashCode()} attachToWindow")
    }

    private var focused = false

    override fun onHidden() {
        super.onHidden()
        MuteState.mutedState.removeObserver(muteObserver)
        LogForest.debug("story ${hashCode()} detachFromWindow")
        // Losing visibility also drops playback focus, which detaches a playing video from the
        // presenter.
        setPlaybackFocus(false)
    }

    private fun onViewStateReset() {
        hideLoading()
    }

    private fun onViewStateLoadStart() {
        slowHint.scheduleHint()
    }

    private fun onViewStateError() {
        showRetryState(true)
    }

    private fun onViewStateRelease() {
        videoLoaded = false
        player?.also {
            it.setOnErrorListener(playerListener)
            it.release()
            player = null
        }
    }

    /**
     * The play icon is shown only while the player is not playing.
     */
    private val playerListener: (Boolean) -> Unit = { playing: Boolean ->
        binding.playIcon.isVisible = !playing
    }

    override fun setViewState(state: Int) {
        // player state codes to readable names for the debug text
        val stateName = mapOf(
                0 to "INVALID",
                1 to "IDLE",
                2 to "BUFFERING",
                3 to "READY",
                4 to "ENDED"
        )[state]
        // Codes outside 0 to 4 have no entry and print as null.
        showDebugMessage("player state -> $stateName")
        // The progress bar shows only for the buffering code 2.
        binding.progressBar.isVisible = state == 2
    }

    override fun setVolume(aspectRatio: Float) {
        onVideoLoaded(aspectRatio)
    }

    override fun isReady(): Boolean {
        return MuteState.isMuted
    }

    override fun attach(state: VideoView.ViewState) {
        showDebugMessage("view state -> $state")
        when (state) {
            VideoView.ViewState.VIEW_STATE_RESET -> onViewStateReset()
            VideoView.ViewState.VIEW_STATE_INVALID -> onViewStateRelease()
            VideoView.ViewState.VIEW_STATE_LOAD_START -> onViewStateLoadStart()
            VideoView.ViewState.VIEW_STATE_ERROR -> onViewStateError()
            else -> {
            }
        }
    }

    fun setPlaybackFocus(focus: Boolean) {
        // Returns early when no item is bound or the focus is unchanged, so repeated calls never
        // request play or detach again.
        if (item == null || focus == focused) return
        LogForest.debug("story:[${hashCode()}] host:[${host.hashCode()}] pos:[${item?.let { host.getHolderDataIndex(this) }}] focus => $focus")
        focused = focus

        item?.takeIf { it.isVideo }?.also {
            if (focus) {
                VideoPresenterHolder.instance.playMediable(it, this)
                showDebugMessage("play video")
            } else {
                VideoPresenterHolder.instance.detachView(this)
                showDebugMessage("exit video")
            }
        }
    }

    override fun bindItem(oldItem: Story?, newItem: Story, position: Int) {
        TrackBuilder.of(itemContext).viewEvent("story_view").contentInfo {
            setContent(if (MuteState.isMuted) "mute" else "unmute")
            setContentId(newItem.id())
            setContentType(ContentType.STORY)
        }.track()

        val isVideo = newItem.isVideo
        binding.run {
            badgeImage.isVisible = !isVideo
            videoLayout.isVisible = isVideo
            // Once a video has loaded, a rebind leaves the cover hidden rather than laying it over
            // the playing video.
            coverImage.isVisible = isVideo && !videoLoaded
            avatar.isVisible = isVideo
            title.isVisible = false
            topFrame.isVisible = isVideo
        }

        showDebugMessage("set data isVideo -> $isVideo", replace = true)
        // Videos load their cover picture into coverImage; pictures load straight into badgeImage,
        // the only image view they show.
        if (isVideo) {
            ImageLoader.forView(itemView)
                    .load(newItem.video?.picUrl())
                    .placeholder(R.drawable.place_holder_style2)
                    .enableLayoutListener()
                    .into(binding.coverImage)
        } else {
            ImageLoader.forView(itemView)
                    .load(newItem.picture?.picUrl)
                    .placeholder(R.drawable.place_holder_style2)
                    .enableLayoutListener()
                    .into(binding.badgeImage)
        }
    }
}
