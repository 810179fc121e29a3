/*
 * Wraps Glide loads in RxJava types and inspects the Glide request attached to a view. loadFile
 * starts a download-only request on subscription and reports the file or the error through
 * listener callbacks, delivered on the main thread. loadBitmap and loadDrawable submit their
 * request at once, then block on its future inside Maybe.create. Each Rx path registers a
 * cancellable, so disposal clears or cancels the Glide target. The view helpers read the Request
 * that Glide's custom view target stores in the view's tag.
 */
package app.image

import io.reactivex.android.schedulers.AndroidSchedulers

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.View
import com.weltatix.jike.glide.request.GlideApp
import app.image2.GlideImageRequest
import app.image2.ImageLoader as RequestLoader
import app.util.app
import com.bumptech.glide.R
import io.reactivex.Maybe
import io.reactivex.MaybeEmitter
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import com.bumptech.glide.load.DataSource
import java.io.File
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.FutureTarget
import com.bumptech.glide.request.Request
import com.bumptech.glide.request.target.Target

object ImageLoader {

    @JvmStatic
    fun clearIfRunning(request: Request) {
        // A request that is still running is left alone; any other request is cleared.
        if (!request.isRunning) {
            request.clear()
        }
    }

    @JvmStatic
    fun loadFile(url: String): Observable<File> {
        // Errors without an exception still emit a GlideException with "load failed". Success emits the file
        // and then completes.
        return Observable.create<File>{
            // This runs once per subscription, so each subscriber starts its own Glide request;
            // observeOn moves the emissions to the main thread.
            startFileLoad(url, it)
        }.observeOn(AndroidSchedulers.mainThread())
    }

    private fun startFileLoad(
            url: String,
            emitter: ObservableEmitter<File>) {

        // downloadOnly keeps the source data on disk for local uris too (asFile caches only remote data, so a shared
        // content or file uri had no file to hand back).
        val target = GlideApp.with(app)
                .downloadOnly()
                .load(url)
                .listener(object : RequestListenerAdapter<File>() {
                    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<File>, isFirstResource: Boolean): Boolean {
                        emitter.onError(e ?: GlideException("load failed"))
                        // Returning the adapter's false leaves Glide's normal failure handling for
                        // the target in place.
                        return super.onLoadFailed(e, model, target, isFirstResource)
                    }

                    override fun onResourceReady(resource: File, model: Any, target: Target<File>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                        emitter.onNext(resource)
                        emitter.onComplete()
                        return super.onResourceReady(resource, model, target, dataSource, isFirstResource)
                    }
                }).submit()
        // Disposing the Observable releases the target, which also drops a load that is still
        // pending.
        emitter.setCancellable { releaseFileTarget(target) }
    }

    private fun releaseFileTarget(target: FutureTarget<File>) {
        // Posting to the main thread lets disposal happen on any thread while the clear itself
        // runs on the main thread.
        AndroidSchedulers.mainThread().scheduleDirect { GlideApp.with(app).clear(target) }
    }

    private fun getTarget(view: View): Request? {
        // Returns null when the view has no such tag, or when the tag holds something other than a
        // Request.
        val tag = view.getTag(R.id.glide_custom_view_target_tag)
        return tag as? Request
    }

    @JvmStatic
    fun isLoading(v: View): Boolean {
        // True once the view's load has finished; PictureHighlight.attachView relies on this.
        return getTarget(v)?.isComplete ?: false
    }

    @JvmStatic
    fun isNotLoading(v: View): Boolean {
        val target = getTarget(v)
        // True when there is no request, or when the request is neither complete nor running, such
        // as a cleared or failed one.
        return target == null || !target.isComplete && !target.isRunning
    }

    @JvmStatic
    fun loadBitmap(
            url: String,
            operation: GlideImageRequest<Bitmap>.() -> GlideImageRequest<Bitmap> = { this }
    ): Maybe<Bitmap> {
        // submit runs here, so the load starts when loadBitmap is called, not when the Maybe is
        // subscribed; operation defaults to returning the request unchanged.
        val target = RequestLoader.forContext(app)
                .asBitmap()
                .load(url)
                .operation()
                .submit()

        return Maybe.create {
            emitBitmap(target, it)
        }
    }

    private fun emitBitmap(target: FutureTarget<Bitmap>, emitter: MaybeEmitter<Bitmap>) {
        // This is registered before the blocking get, so disposing while waiting cancels the
        // future; an exception from get reaches the subscriber as an error through Maybe.create.
        emitter.setCancellable { cancelBitmapTarget(target) }
        emitter.onSuccess(target.get())
    }

    private fun cancelBitmapTarget(target: FutureTarget<Bitmap>) {
        target.cancel(true)
    }

    private fun emitDrawable(target: FutureTarget<Drawable>, emitter: MaybeEmitter<Drawable>) {
        emitter.setCancellable { cancelDrawableTarget(target) }
        emitter.onSuccess(target.get())
    }

    private fun cancelDrawableTarget(target: FutureTarget<Drawable>) {
        target.cancel(true)
    }

    @JvmStatic
    fun preload(url: String, width: Int = Int.MIN_VALUE, height: Int = Int.MIN_VALUE) {
        GlideApp.with(app)
                .load(url)
                .preload(width, height)
    }

    fun loadDrawable(url: Any, context: Context): Maybe<Drawable> {
        // This uses the same eager submit as loadBitmap, but with the caller's context and any
        // model type that Glide accepts.
        val target = GlideApp.with(context)
                .load(url)
                .submit()

        return Maybe.create { emitDrawable(target, it) }
    }
}
