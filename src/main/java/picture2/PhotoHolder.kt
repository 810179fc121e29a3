/*
 * Shows one Picture as a zoomable photo page, loading a mid-sized image and then the full image
 * through the image loader while showing download progress and driving live-photo playback.
 * bindPicture skips a repeated picture, resets progress state, then either runs loadFirstPicture
 * (mid image, open animation, then full image in loadDisplayImage) or loadPicture (full image
 * directly). Download progress flows from the listener registered in openImageViewer into
 * setProgress, which only raises the stored value and hides the bar once isPlaybackChanged reports
 * another page is current. Every started target is kept in targets so destroy can clear them.
 * onLargePictureReady marks the picture as shown, broadcasts the updated message and sizes the
 * live-photo view.
 */
package picture2

import android.animation.Animator
import android.graphics.Rect
import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import android.view.View
import com.bumptech.glide.Priority
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.Request
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.Transition
import com.weltatix.jike.business.picture.R
import com.weltatix.jike.business.picture.ui.widget.RgPhotoView
import com.weltatix.jike.library.data.server.meta.Picture
import com.weltatix.jike.library.mod_scaffold.ui.activity.RgGenericActivity
import app.picture.binding.PicturePageBinding
import app.media2.PictureHost
import app.gallery.PictureMessage
import app.common.BusManager
import app.util.ContextUtils
import app.util.ViewUtils
import app.net.NetworkManager
import progress.ProgressListenerBase
import app.init.ServiceRegistry
import app.share10.ShareHost
import app.toast.ToastAlert
import app.image.Completable
import app.image.ViewResourceTarget
import app.image.RequestListenerAdapter
import app.image2.ImageLoader
import app.delegate.unsafeLazy
import app.lifecycle2.AnimatorListener
import feed.media.FanProgressController
import io.reactivex.rxjava3.core.Observable
import com.weltatix.jike.business.picture.ui.ImagePickDetailActivity
import netutil.NetworkStatus

class PhotoHolder(private val itemView: View) : PictureHolder {
    /**
     * The unwrapped context is cast with a plain as, so constructing the holder outside a
     * PictureHost throws ClassCastException.
     */
    private val host = ContextUtils.unwrapContext(itemView.context) as PictureHost
    private val player = host.progressSource
    private val option = host.pictureOption
    /**
     * progressController below reads binding in its initializer, so binding is in fact bound
     * during construction.
     */
    private val binding by unsafeLazy { PicturePageBinding.bind(itemView) }
    /**
     * Long-pressing the live photo opens the same share dialog as the image; video load start and
     * ready move progress through markLivePhotoPending and markLivePhotoReady.
     */
    private val livePhoto by unsafeLazy {
        LivePhotoPlayer(
            textureView = binding.textureLivePhoto,
            badge = binding.tvLivePhoto,
            onLongClickImage = { showActionDialog(it) },
            onVideoLoadStart = { markLivePhotoPending() },
            onVideoReady = { markLivePhotoReady() },
        )
    }
    private val progressController = FanProgressController(binding.progressContainer, binding.progressBar)
    /**
     * Set only by bindPictureWithRect and checked with currentPicture there to skip re-binding;
     * destroy clears both.
     */
    private var lastPicture: Picture? = null
    private var currentPicture: Picture? = null
    /**
     * While true, setProgress caps incoming values at 88, so the bar cannot reach 100 until
     * markLivePhotoReady clears it.
     */
    private var isLivePhoto = false
    /**
     * Page index from bindPicture, compared with player.getCurrentPosition() to decide whether
     * this page is still the current one; -1 after destroy.
     */
    private var position = -1
    private val targets = arrayListOf<Target<*>>()
    /**
     * Highest progress reported so far; it only rises until resetState sets it to 0, and 100 means
     * the bar stays hidden.
     */
    private var progress = 100

    override fun getRootView(): View = itemView

    val photoView = itemView.findViewById<RgPhotoView>(R.id.pic).apply {
        setZoomTransitionDuration(300)
    }

    init {
        // Opening bounds, when the option has them, become the photo view's fullscreen rect.
        option.bounds?.let { photoView.fullscreenRect.set(it) }
        // Each zoom or pan re-aligns the live-photo texture with the displayed image rect and the
        // view's offset.
        photoView.setOnMatrixChangeListener { rect -> livePhoto.setTargetRect(rect, photoView.x, photoView.y) }
    }

    fun reset() {
        progressController.setVisible(false)
        livePhoto.onVisibilityChanged(false)
    }

    /**
     * position and the live-photo active flag are updated before the equality check, so a repeated
     * picture still refreshes them. With animate true and the option ready, the player stays
     * inactive until loadDisplayImage activates it after the open animation.
     */
    override fun bindPicture(animate: Boolean, picture: Picture, position: Int) {
        this.position = position
        livePhoto.setActive(!animate || !option.isReady())
        if (picture == currentPicture) {
            return
        }

        // resetState runs before currentPicture is replaced, so the live-photo cap and zero
        // progress are in place before any load reports progress.
        resetState(picture)
        currentPicture = picture
        if (animate) {
            loadFirstPicture(picture)
        } else {
            loadPicture(picture)
        }
    }

    /**
     * Unlike bindPicture, this path leaves position unchanged and only starts a network load when
     * animate is true.
     */
    override fun bindPictureWithRect(animate: Boolean, picture: Picture, rect: Rect?) {
        if (picture == currentPicture || picture == lastPicture) {
            return
        }
        lastPicture = picture
        photoView.setPicture(picture, rect)
        resetState(picture)
        livePhoto.setActive(false)
        livePhoto.setPicture(picture)
        photoView.setOnLongClickListener { showActionDialog(picture) }

        if (!animate) {
            return
        }

        // The styled URL becomes the thumbnail request, the full URL the main one; GIFs load only
        // from cache.
        val request = ImageLoader.forContext(photoView.context)
                .load(picture.picUrlByStyle)
                .clone()
                .let { thumbReq ->
                    ImageLoader.forContext(photoView.context)
                            .load(picture.picUrl)
                            .onlyRetrieveFromCache(picture.isGif())
                            .let { originReq ->
                                if (!picture.isLargePicShown && !picture.isGif()) {
                                    originReq.thumbnail(thumbReq)
                                } else {
                                    originReq
                                }
                            }
                }
                .withNoTransition()
                .withIntOption(Int.MIN_VALUE)
                .also { it.autoClone() }

        // On completion the page counts as selected only if this holder's position is still
        // current, so animation and progress start only on the visible page.
        request.diskCacheStrategy(DiskCacheStrategy.ALL)
                .setRequestListener(object : Completable {
                    override fun execute() {
                        setPageSelected(isPlaybackChanged().not())
                    }
                })
                .into(object : ViewResourceTarget<Drawable>(photoView) {
                    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                        super.onResourceReady(resource, transition)
                        photoView.setImageDrawable(resource)
                        onLargePictureReady(picture, resource)
                    }
                })
    }

    /**
     * Starts or stops an animated drawable, then updates the bar; clearAutoPlayed runs only when
     * the page is deselected and the player is at another position.
     */
    override fun setPageSelected(selected: Boolean) {
        (photoView.drawable as? Animatable)?.let {
            if (selected) {
                it.start()
            } else {
                it.stop()
            }
        }
        updateProgressVisibility(selected)
        if (!selected && player.getCurrentPosition() != position) {
            livePhoto.clearAutoPlayed()
        }
        livePhoto.onVisibilityChanged(selected)
    }

    /**
     * Returns the holder to its initial values; fromIterable emits synchronously on subscribe, so
     * every target is cleared before the list is emptied.
     */
    override fun destroy() {
        photoView.setImageDrawable(null)
        lastPicture = null
        currentPicture = null
        Observable.fromIterable(targets).subscribe { saveImage(it) }
        targets.clear()
        position = -1
        progress = 100
        isLivePhoto = false
        photoView.debugLog.reset()
        livePhoto.clear()
    }

    /**
     * True once the host activity is destroyed or the player has moved to another page; it hides
     * the bar and serves as the progress listener's cancel flag.
     */
    private fun isPlaybackChanged(): Boolean {
        return ContextUtils.isActivityDestroyed(host.activity) ||
                player.getCurrentPosition() != position
    }

    /**
     * When the option isn't ready, progress starts at 2 and the mid URL's download is tracked. A
     * failed mid-image load finishes the host and shows a toast message.
     */
    private fun loadFirstPicture(picture: Picture) {
        val midUrl: String = picture.picUrlByStyle
        if (option.isReady().not()) {
            setProgress(2)
            openImageViewer(midUrl)
        }

        val target = ImageLoader.forContext(photoView.context)
                .load(midUrl)
                .withNoTransition()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(object : ViewResourceTarget<Drawable>(photoView) {
                    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                        super.onResourceReady(resource, transition)
                        photoView.setImageDrawable(resource)
                        loadDisplayImage(picture)
                    }

                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        super.onLoadFailed(errorDrawable)
                        host.finish()
                        ToastAlert.showMessage("图片加载失败")
                    }
                })

        targets.add(target)
    }

    /**
     * Returns early when the large image was already shown or the device isn't on Wi-Fi, so off
     * Wi-Fi only what is already loaded stays visible.
     */
    private fun loadPicture(pictureUrl: Picture) {
        if (pictureUrl.isLargePicShown || isDataSaving()) {
            return
        }

        (photoView.tag as? Request)?.let { if (it.isRunning) it.clear() }
        val picUrl = pictureUrl.picUrl
        openImageViewer(picUrl)
        val target = ImageLoader.forContext(photoView.context)
                .load(picUrl)
                .withNoTransition()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(object : ViewResourceTarget<Drawable>(photoView) {
                    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                        super.onResourceReady(resource, transition)
                        photoView.setImageDrawable(resource)
                        onLargePictureReady(pictureUrl, resource)
                    }
                })
        targets.add(target)
    }

    private fun Picture.hasLivePhotoToPlay(): Boolean {
        // True only for a live photo whose video LivePhotoPlayer doesn't report as playable yet;
        // resetState uses it to turn on the progress cap.
        return hasLivePhoto() && !LivePhotoPlayer.hasPlayableVideo(this)
    }

    /**
     * Waits for the open animation (or the next frame) before loading the full URL, registering
     * its progress and activating the live photo.
     */
    private fun loadDisplayImage(pictureUrls: Picture) {
        animateThen {
            val debugLog = photoView.debugLog
            debugLog.index++
            val request = ImageLoader.forContext(photoView.context)
                    .load(pictureUrls.picUrl)
            val target = object : ViewResourceTarget<Drawable>(photoView) {
                // When the target is cleared, debugLog records whether the view still shows this
                // target's drawable, identity hashes and class names of both drawables, and a
                // timestamp.
                override fun onResourceCleared(drawable: Drawable?) {
                    super.onResourceCleared(drawable)
                    photoView.debugLog.apply {
                        isInitialized = photoView.drawable === resource
                        photoView.drawable?.run {
                            width = hashCode()
                            imageKey = javaClass.simpleName
                        } ?: run {
                            width = 0
                            imageKey = ""
                        }
                        resource?.run {
                            height = hashCode()
                            imageUrl = javaClass.simpleName
                        } ?: run {
                            height = 0
                            imageUrl = ""
                        }
                        startTime = System.currentTimeMillis()
                    }
                }

                override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                    super.onResourceReady(resource, transition)
                    // A drawable reporting itself invisible is neither started nor set on the
                    // view.
                    if (resource.isVisible) {
                        if (resource is Animatable) {
                            resource.start()
                        }
                        photoView.setImageDrawable(resource)
                        photoView.debugLog.apply {
                            position = resource.hashCode()
                            duration = System.currentTimeMillis()
                        }
                    }
                }
            }
            request.diskCacheStrategy(DiskCacheStrategy.ALL)
                    .onlyRetrieveFromCache(pictureUrls.isGif())
                    .withNoTransition()
                    .addListener(object : RequestListenerAdapter<Drawable>() {
                        override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?,
                                                     dataSource: DataSource, isFirstResource: Boolean): Boolean {
                            // On a successful full-image load, other GIFs are preloaded and the
                            // picture is marked as shown.
                            preloadGifs(pictureUrls)
                            onLargePictureReady(pictureUrls, resource)
                            return super.onResourceReady(resource, model, target, dataSource, isFirstResource)
                        }
                    })
                    .into(target)
            openImageViewer(pictureUrls.picUrl)

            targets.add(target)

            livePhoto.setActive(true)
            host.refreshView()
            // Sizes the live photo from the drawable the view holds now; onLargePictureReady
            // repeats this with the full image.
            updateLivePhotoSize(photoView.drawable)
        }
    }

    /**
     * Each dimension uses the drawable's intrinsic size when positive, else photoView.data, else
     * 0; for example a drawable with intrinsic width -1 and data.width 1080 gives width 1080.
     */
    private fun updateLivePhotoSize(drawable: Drawable?) {
        val data = photoView.data
        val width = if (drawable != null && drawable.getIntrinsicWidth() > 0)
            drawable.getIntrinsicWidth()
        else if (data != null) data.width else 0
        val height = if (drawable != null && drawable.getIntrinsicHeight() > 0)
            drawable.getIntrinsicHeight()
        else if (data != null) data.height else 0
        livePhoto.onVisibilityChanged(isPlaybackChanged().not())
        livePhoto.onSizeChanged(width, height)
    }

    /**
     * Host progress is hidden during the transition and shown again only when there is more than
     * one picture. When the option is ready, the view stays GONE until the open animation starts;
     * otherwise the action is posted to the view's queue.
     */
    private fun animateThen(endAction: () -> Unit) {
        host.setProgressVisible(false)
        val action = {
            if (option.pictures.size > 1) {
                host.setProgressVisible(true)
            }
            endAction()
        }
        if (option.isReady()) {
            photoView.setVisibility(View.GONE)
            photoView.animateOpen(player.progressAt(0xFF), object : AnimatorListener {
                override fun onAnimationStart(animator: Animator) {
                    photoView.setVisibility(View.VISIBLE)
                }

                override fun onAnimationEnd(animator: Animator) {
                    action()
                }
            })
        } else {
            photoView.post { action() }
        }
    }

    /**
     * Called when the live video starts loading; capping makes this an 88 at most, and later
     * downloads cannot pass it.
     */
    private fun markLivePhotoPending() {
        isLivePhoto = true
        setProgress(88)
    }

    private fun markLivePhotoReady() {
        isLivePhoto = false
        setProgress(100)
    }

    /**
     * The flag is also set on the first message picture with the same picUrl, so the posted
     * PictureMessage carries the shown state.
     */
    private fun onLargePictureReady(picture: Picture, drawable: Drawable) {
        picture.isLargePicShown = true
        option.message
                ?.pictures
                ?.firstOrNull { it.picUrl == picture.picUrl }
                ?.apply {
                    isLargePicShown = true
                }
        postPictureMessage()
        setProgress(100)
        updateLivePhotoSize(drawable)
    }

    private fun postPictureMessage() {
        option.message?.let {
            BusManager.post(PictureMessage(it, option.pictures))
        }
    }

    /**
     * Runs only on Wi-Fi and preloads every GIF in the option except this one, at low priority.
     */
    private fun preloadGifs(currentPicture: Picture) {
        if (NetworkStatus.isWifiConnected(itemView.context)) {
            Observable.fromIterable(option.pictures)
                    .filter { it.isGif() && it != currentPicture }
                    .subscribe { gif ->
                        ImageLoader.forContext(photoView.context)
                                .load(gif.picUrl)
                                .priority(Priority.LOW)
                                .preload()
                    }
        }
    }


    /**
     * The listener stops reporting (isCancelled) once this page is no longer current.
     */
    private fun openImageViewer(url: String) {
        val context = itemView.context
        NetworkManager.registerProgress(context, url, object : ProgressListenerBase {
            override fun onDownloadProgress(key: Any, progress: Int) {
                this@PhotoHolder.setProgress(progress)
            }

            override val isCancelled: Boolean
                get() = this@PhotoHolder.isPlaybackChanged()
        })
    }

    private fun saveImage(target: Target<*>) {
        ImageLoader.clearTarget(photoView.context, target)
    }

    /**
     * Any state other than Wi-Fi counts as data saving.
     */
    private fun isDataSaving(): Boolean {
        return !NetworkStatus.isWifiConnected(itemView.context)
    }

    private fun resetState(picture: Picture) {
        isLivePhoto = picture.hasLivePhotoToPlay()
        progress = 0
        progressController.reset()
    }

    /**
     * Always consumes the long click; sharing happens only in a RgGenericActivity that isn't
     * ImagePickDetailActivity.
     */
    private fun showActionDialog(picture: Picture): Boolean {
        val activity = ContextUtils.getActivity(itemView.context) as? RgGenericActivity<*>
        activity?.takeIf { it !is ImagePickDetailActivity }?.let {
            ServiceRegistry.requireService(ShareHost::class).sharePicture(it, picture, photoView.drawable)
        }
        return true
    }

    /**
     * Shows the bar with the stored percent only for the selected, still-current page with
     * progress below 100.
     */
    private fun updateProgressVisibility(visible: Boolean) {
        if (visible && isPlaybackChanged().not()) {
            if (progress < 100) {
                progressController.setVisible(true)
                progressController.setProgressPercent(progress)
            } else {
                progressController.setVisible(false)
            }
        } else {
            progressController.setVisible(false)
        }
    }

    /**
     * For example, with progress 40 and a pending live photo, value 95 caps to 88 and progress
     * becomes 88; a later 30 leaves it at 88. The bar is hidden instead of updated when
     * isPlaybackChanged is true.
     */
    private fun setProgress(value: Int) {
        val nextValue = if (isLivePhoto) Math.min(value, 88) else value
        progress = Math.max(progress, nextValue)
        val targetProgress = progress
        if (isPlaybackChanged()) {
            progressController.setVisible(false)
        } else {
            progressController.setVisible(true)
            progressController.setProgressPercent(targetProgress)
        }
    }

    companion object
}
