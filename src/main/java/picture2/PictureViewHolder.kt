/*
 * Shows one Picture on a pager page in two stages: a styled bitmap loads first, then the full
 * picture loads into the tile view while its download progress drives a progress bar.
 * bindPictureWithRect sets the click listeners, the tile offset and, once, a zoom transition from
 * a start rect. BitmapTarget's ready callback runs that transition if it may, then calls
 * showPicture, which starts the full-size request. finishLargePicture runs when that request is
 * ready: it marks the picture shown and posts a bus message. Every request target goes into
 * loadTargets so destroy can clear them all.
 */
package picture2

import android.graphics.Bitmap
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import app.common.BusManager
import app.gallery.PictureMessage
import app.image2.ImageLoader
import app.init.ServiceRegistry
import app.delegate.lazyValue
import app.media2.PictureHighlight
import app.media2.PictureHost
import app.media2.ProgressSource
import app.net.NetworkManager
import app.picture.TilePictureTarget
import app.picture.binding.TilePageBinding
import app.picture.transition.PictureZoomTransition
import app.services.ServiceLocator
import app.share10.ShareHost
import app.toast.ToastAlert
import app.util.ContextUtils
import app.util.activity
import app.util.unwrapContext
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.Transition
import com.weltatix.jike.business.picture.R
import com.weltatix.jike.business.picture.tile.TilePictureView
import com.weltatix.jike.library.data.server.meta.Picture
import com.weltatix.jike.library.mod_scaffold.ui.activity.RgGenericActivity
import feed.media.FanProgressController
import progress.ProgressListenerBase
import java.io.File

internal class PictureViewHolder(private val itemView: View) : PictureHolder {
    private val binding by lazyValue { TilePageBinding.bind(itemView) }

    private val pictureView: TilePictureView = itemView.findViewById(R.id.pic)

    /**
     * The page's context, once unwrapped, must implement PictureHost, or this cast throws while
     * the holder is being built.
     */
    private val host = itemView.context.unwrapContext() as PictureHost
    private val pager: ProgressSource = host.progressSource
    private val option: PictureHighlight = host.pictureOption

    /**
     * Targets from both the styled load and the full-size load; destroy clears each of them and
     * then empties the list.
     */
    private val loadTargets = ArrayList<Target<*>>()
    private val progressController = FanProgressController(binding.progressContainer, binding.progressBar)

    /**
     * Created at most once, by the first bindPictureWithRect call that gets a non-null rect.
     */
    private var tileCropper: PictureZoomTransition? = null

    override fun getRootView(): View = itemView

    val cropper get() = tileCropper

    /**
     * Read by the progress listener's cancel check, so it must hold the position this page was
     * last bound to.
     */
    private var currentPosition: Int = 0
    /**
     * These two pictures stop repeat loads when the same Picture is bound again; destroy nulls
     * both so a later bind loads again.
     */
    private var boundPicture: Picture? = null
    private var currentPicture: Picture? = null

    override fun bindPicture(isZoomIn: Boolean, picture: Picture, position: Int) {
        currentPosition = position
        // The position is stored before this early return, so a repeat bind still moves the cancel
        // check to the new position.
        if (picture == currentPicture) return
        currentPicture = picture

        // Only this path passes true to loadPicture, so only here can BitmapTarget run the zoom
        // transition or show the failure toast.
        if (isZoomIn) {
            loadPicture(picture, true)
        }
    }

    override fun bindPictureWithRect(isZoomIn: Boolean, picture: Picture, rect: Rect?) {
        // Skips the bind if the picture is already shown through either bind method.
        if (picture == currentPicture || picture == boundPicture) return
        boundPicture = picture

        // With a null rect and no earlier transition, BitmapTarget skips the enter animation and
        // goes straight to showPicture.
        if (tileCropper == null && rect != null) {
            tileCropper = PictureZoomTransition(
                    startRect = rect,
                    targetView = pictureView,
                    startScale = option.radius,
            )
        }

        pictureView.setOnLongClickListener { onPictureLongClick(picture, it) }
        pictureView.setOnClickListener { onPictureClick(it) }
        pictureView.offsetBy(picture.cropperPosX, picture.cropperPosY)
        if (isZoomIn) {
            loadPicture(picture, false)
        }
    }

    private fun onPictureLongClick(picture: Picture, view: View): Boolean {
        val activity = itemView.context.unwrapContext() as? RgGenericActivity<*>
        if (activity != null) {
            ServiceRegistry.getService(ShareHost::class).sharePicture(activity, picture, null)
        }
        // Returns true in all cases, so the long click is consumed even when the context is not an
        // RgGenericActivity.
        return true
    }

    private fun onPictureClick(view: View) {
        // Passes the tap on to the item view, so whatever handles clicks on the page also handles
        // taps on the picture.
        itemView.performClick()
    }

    private fun showContextMenu(imageUrl: String) {
        // Despite its name, this registers a download-progress listener for the URL that moves the
        // progress bar.
        NetworkManager.registerProgress(itemView.context, imageUrl, object : ProgressListenerBase {
            override fun onDownloadProgress(key: Any, percent: Int) {
                progressController.setProgressPercent(percent)
            }

            // Progress updates stop once the activity is destroyed or the pager has moved off this
            // page, for example from position 3 to 4.
            override val isCancelled: Boolean
                get() = ContextUtils.isActivityDestroyed(host.activity) || pager.getCurrentPosition() != currentPosition
        })
    }

    private fun createBitmapTarget(picture: Picture): Target<*> {
        val target = ImageLoader
                .forView(pictureView)
                .asBitmap()
                .load(picture.picUrl)
                .withNoTransition()
                .into(object : TilePictureTarget<Bitmap>(pictureView) {
                    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                        super.onResourceReady(resource, transition)
                        finishLargePicture(picture)
                    }
                })
        return target
    }

    private fun createFileTarget(picture: Picture): Target<*> {
        val target = ImageLoader
                .forView(pictureView)
                .asFile()
                .load(picture.picUrl)
                .autoClone()
                .into(object : TilePictureTarget<File>(pictureView) {
                    override fun onResourceReady(resource: File, transition: Transition<in File>?) {
                        super.onResourceReady(resource, transition)
                        finishLargePicture(picture)
                    }
                })

        return target
    }

    private fun showPicture(picture: Picture) {
        // Posted to the handler and run later, so the activity is checked at run time before any
        // request starts.
        ServiceLocator.handler.post {
            val activity = itemView.context.activity()
            if (!activity.isDestroyed && !activity.isFinishing) {
                // Long pictures load as a file and others as a bitmap; both targets call
                // finishLargePicture when ready.
                val target = if (picture.isLong) createFileTarget(picture) else createBitmapTarget(picture)

                // A picture not yet shown at full size starts the bar at 2 percent; one already
                // shown hides the bar.
                if (!picture.isLargePicShown) {
                    progressController.setProgressPercent(2)
                } else {
                    progressController.setVisible(false)
                }

                showContextMenu(picture.picUrl)
                loadTargets.add(target)
                host.refreshView()
            }
        }
    }

    private fun loadPicture(picture: Picture, isZoomIn: Boolean) {
        val loader = ImageLoader
                .forView(itemView)
                .asBitmap()
                .load(picture.picUrlByStyle)
                .diskCacheStrategy(DiskCacheStrategy.ALL)

        val target = loader.into(BitmapTarget(isZoomIn, this, picture, pictureView))
        loadTargets.add(target)
    }

    private class BitmapTarget(
            private val isZoomInPage: Boolean,
            private val holder: PictureViewHolder,
            private val picture: Picture,
            view: TilePictureView,
    ) : TilePictureTarget<Bitmap>(view, true) {

        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
            super.onResourceReady(resource, transition)
            val cropper = holder.cropper
            if (cropper != null && isZoomInPage) {
                // Animates from the start rect, then shows the page progress if there are several
                // pictures, refreshes the tile view and starts the full-size load.
                cropper.enter(holder.pager.progressAt(255)) {
                    if (holder.option.pictures.size > 1) {
                        holder.host.setProgressVisible(true)
                    }
                    holder.pictureView.refresh()
                    holder.showPicture(picture)
                }
            } else {
                holder.showPicture(picture)
            }
        }

        override fun onLoadFailed(errorDrawable: Drawable?) {
            // Load failures are reported only on the zoom-in page; on other pages they pass
            // silently.
            if (isZoomInPage) {
                ToastAlert.showStyled(holder.getRootView().context, "")
            }
        }
    }

    /**
     * Marks the picture as shown, plus the entry in the message's list with the same URL, since
     * that entry may be a different object.
     */
    private fun finishLargePicture(picture: Picture) {
        picture.isLargePicShown = true
        val pic = option.message
                ?.pictures
                ?.find { it.picUrl == picture.picUrl }
        pic?.isLargePicShown = true
        val message = option.message
        if (message != null) {
            // The bus message is posted only when the option carries a message.
            BusManager.post(PictureMessage(message, option.pictures))
        }

        // Sets the progress bar to its final 100 percent.
        progressController.setProgressPercent(100)
    }

    fun reset() {
        progressController.setVisible(false)
        pictureView.reset()
    }

    override fun destroy() {
        boundPicture = null
        currentPicture = null
        for (target in loadTargets) {
            // Each target is cleared against the picture view's context before the list is
            // emptied.
            ImageLoader.clearTarget(pictureView.context, target)
        }
        loadTargets.clear()
    }
}
