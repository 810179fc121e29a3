/*
 * Wraps Glide's request builder so every option call returns this subclass, and adds loading
 * behaviour for ImageView and callback targets. Construction sets a cross-fade transition chosen
 * by the transcode class. into(ImageView) then applies a transform that matches the scale type and
 * honours a no-transition view tag. It can also attach a listener that reloads the image when the
 * view's size changes, and it routes the load through a Bitmap or Drawable view target. State set
 * by setRequestListener, setCallback and enableLayoutListener only takes effect if it is set
 * before into is called.
 */
package app.image2

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import app.image.Completable
import app.image.RequestListenerAdapter
import app.image3.BitmapViewTarget
import app.image3.DrawableViewTarget
import com.bumptech.glide.GenericTransitionOptions
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.RequestManager
import com.bumptech.glide.TransitionOptions
import com.bumptech.glide.load.Option
import com.bumptech.glide.load.Transformation
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.Key
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.bitmap.BitmapTransitionOptions
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy
import com.bumptech.glide.request.BaseRequestOptions
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.target.ViewTarget
import com.bumptech.glide.request.transition.Transition
import com.bumptech.glide.util.Preconditions
import com.bumptech.glide.util.Util
import com.weltatix.glide.R
import com.weltatix.jike.glide.request.GlideRequest

/**
 * The transcode class is kept in a field because into() and init branch on it at run time, since
 * the type parameter is erased.
 */
class GlideImageRequest<TranscodeType> @SuppressLint("CheckResult") constructor(
    glide: Glide,
    requestManager: RequestManager,
    private val transcodeClass: Class<TranscodeType>,
    context: Context
) : GlideRequest<TranscodeType>(glide, requestManager, transcodeClass, context) {

    /**
     * This completion hook is handed to the Bitmap or Drawable view target built in into(); it
     * stays null unless setRequestListener or setCallback was called.
     */
    private var requestListener: Completable? = null
    /**
     * This stays off until enableLayoutListener() is called. into() reads it, so it must be set
     * before into() to have any effect.
     */
    private var layoutListenerEnabled = false

    init {
        // A Bitmap request gets BitmapTransitionOptions and every other class gets
        // DrawableTransitionOptions. The unchecked cast is needed because the compiler cannot tie
        // either branch to TranscodeType.
        transition(
                (if (Bitmap::class.java == transcodeClass) {
                    BitmapTransitionOptions.withCrossFade()
                } else {
                    DrawableTransitionOptions.withCrossFade()
                }) as TransitionOptions<*, in TranscodeType>
        )
    }

    fun setRequestListener(requestListener: Completable) = also {
        this.requestListener = requestListener
    }

    /**
     * Overrides like this one re-cast the parent's result so that chained calls keep the added
     * methods of this class.
     */
    override fun apply(requestOptions: BaseRequestOptions<*>) = super.apply(requestOptions) as GlideImageRequest<TranscodeType>

    open fun noAnimation() = super.dontAnimate() as GlideImageRequest<TranscodeType>

    override fun clone() = super.clone() as GlideImageRequest<TranscodeType>

    override fun into(view: ImageView): ViewTarget<ImageView, TranscodeType> {
        Util.assertMainThread()
        Preconditions.checkNotNull(view)
        // The scale-type transform is skipped if a transformation was already set or
        // transformations are not allowed. FIT_XY and CENTER_INSIDE both map to centerInside, and
        // other scale types add nothing.
        if (!this.isTransformationSet && this.isTransformationAllowed && view.scaleType != null) {
            when (view.scaleType) {
                ImageView.ScaleType.FIT_CENTER, ImageView.ScaleType.FIT_START, ImageView.ScaleType.FIT_END -> this.optionalFitCenter()
                ImageView.ScaleType.CENTER_CROP -> this.optionalCenterCrop()
                ImageView.ScaleType.FIT_XY -> this.optionalCenterInside()
                ImageView.ScaleType.CENTER_INSIDE -> this.optionalCenterInside()
                else -> {
                }
            }
        }
        // A non-null dont_transition tag on the view replaces the constructor's cross-fade with no
        // transition, for this request only.
        if (view.getTag(R.id.dont_transition) != null) {
            withNoTransition()
        }
        // Any listener left by an earlier into() on the same view is removed first, so repeated
        // loads do not stack listeners.
        val tag = view.getTag(R.id.on_layout_change_listener)
        if (tag is View.OnLayoutChangeListener) {
            view.removeOnLayoutChangeListener(tag)
        }
        if (layoutListenerEnabled) {
            // Reload the image whenever the view's size changes
            val listener = View.OnLayoutChangeListener { v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom ->
                if (right - left != oldRight - oldLeft || bottom - top != oldBottom - oldTop) {
                    // Clearing the view first cancels the current load. The recursive into() then
                    // swaps this listener for a new one through the tag.
                    ImageLoader.clearView(view)
                    into(view)
                }
            }
            view.addOnLayoutChangeListener(listener)
            view.setTag(R.id.on_layout_change_listener, listener)
        }
        return when {
            // A Bitmap request needs an exact class match. Drawable accepts subclasses through
            // isAssignableFrom, and any other class throws.
            Bitmap::class.java == transcodeClass -> into(BitmapViewTarget(view, requestListener) as ViewTarget<ImageView, TranscodeType>)
            Drawable::class.java.isAssignableFrom(transcodeClass) -> into(DrawableViewTarget(view, requestListener) as ViewTarget<ImageView, TranscodeType>)
            else -> throw IllegalArgumentException("Unhandled class: $transcodeClass, try .as*(Class).transcode(ResourceTranscoder)")
        }
    }

    override fun decode(clazz: Class<*>) = super.decode(clazz) as GlideImageRequest<TranscodeType>

    override fun diskCacheStrategy(strategy: DiskCacheStrategy) = super.diskCacheStrategy(strategy) as GlideImageRequest<TranscodeType>

    /**
     * The callback is registered twice: as a RequestListener that runs it on a failed load, and as
     * the Completable given to the view targets.
     */
    fun setCallback(callback: () -> Unit) = listener(object : RequestListenerAdapter<TranscodeType>() {

        override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<TranscodeType>, isFirstResource: Boolean): Boolean {
            callback()
            // Returning false leaves the failure unconsumed, so Glide still notifies the target as
            // usual.
            return false
        }
    })
            .setRequestListener(object : Completable {

                override fun execute() {
                    callback()
                }
            })

    override fun dontAnimate() = super.dontAnimate() as GlideImageRequest<TranscodeType>

    fun withNoTransition() = transition(GenericTransitionOptions.withNoTransition())

    override fun downsample(downsampleStrategy: DownsampleStrategy) = super.downsample(downsampleStrategy) as GlideImageRequest<TranscodeType>

    /**
     * This must be called before into(ImageView), because the flag is only read there.
     */
    fun enableLayoutListener() = also {
        layoutListenerEnabled = true
    }

    override fun encodeQuality(value: Int) = super.encodeQuality(value) as GlideImageRequest<TranscodeType>

    open fun copyRequest() = super.getDownloadOnlyRequest() as GlideImageRequest<TranscodeType>

    override fun listener(listener: RequestListener<TranscodeType>?) = super.listener(listener) as GlideImageRequest<TranscodeType>

    override fun load(string: String?) = super.load(string) as GlideImageRequest<TranscodeType>

    override fun load(model: Any?) = super.load(model) as GlideImageRequest<TranscodeType>

    fun withThumbnail() = super.lock() as GlideImageRequest<TranscodeType>

    override fun onlyRetrieveFromCache(value: Boolean) = super.onlyRetrieveFromCache(value) as GlideImageRequest<TranscodeType>

    override fun optionalCenterCrop() = super.optionalCenterCrop() as GlideImageRequest<TranscodeType>

    override fun optionalCenterInside() = super.optionalCenterInside() as GlideImageRequest<TranscodeType>

    override fun optionalFitCenter() = super.optionalFitCenter() as GlideImageRequest<TranscodeType>

    /**
     * Glide's single-argument override applies the value to both width and height, so 200 requests
     * a 200×200 load.
     */
    open fun withIntOption(value: Int) = super.override(value) as GlideImageRequest<TranscodeType>

    override fun override(width: Int, height: Int) = super.override(width, height) as GlideImageRequest<TranscodeType>

    override fun placeholder(value: Int) = super.placeholder(value) as GlideImageRequest<TranscodeType>

    override fun placeholder(drawable: Drawable?) = super.placeholder(drawable) as GlideImageRequest<TranscodeType>

    override fun priority(priority: Priority) = super.priority(priority) as GlideImageRequest<TranscodeType>

    override fun <T : Any?> set(option: Option<T>, value: T & Any) = super.set(option, value) as GlideImageRequest<TranscodeType>

    override fun signature(value: Key) = super.signature(value) as GlideImageRequest<TranscodeType>

    override fun sizeMultiplier(value: Float) = super.sizeMultiplier(value) as GlideImageRequest<TranscodeType>

    override fun skipMemoryCache(value: Boolean) = super.skipMemoryCache(value) as GlideImageRequest<TranscodeType>

    /**
     * Loads into a size-independent CustomTarget and forwards the results to the callback. A flag
     * blocks delivery between a clear and the next start.
     */
    fun intoWithListener(listener: ImageCallback<TranscodeType>): Target<TranscodeType> = into(
            object : CustomTarget<TranscodeType>() {

                private var resource: TranscodeType? = null
                private var cleared: Boolean = false

                override fun onResourceReady(resource: TranscodeType & Any, transition: Transition<in TranscodeType>?) {
                    // A resource that arrives after onLoadCleared and before the next
                    // onLoadStarted is dropped, and neither stored nor reported.
                    if (!cleared) {
                        this.resource = resource
                        listener.onLoaded(resource)
                    }
                }

                override fun onLoadCleared(placeholder: Drawable?) {
                    // The last delivered resource, or null if none arrived, is passed to onCleared
                    // before the flag is set. The field is not reset, so it keeps that value
                    // afterwards.
                    listener.onCleared(resource)
                    cleared = true
                }

                override fun onLoadStarted(placeholder: Drawable?) {
                    super.onLoadStarted(placeholder)
                    // A restarted load re-enables delivery.
                    cleared = false
                }
            }
    )

    override fun thumbnail(builder: RequestBuilder<TranscodeType>?) = super.thumbnail(builder) as GlideImageRequest<TranscodeType>

    override fun transform(transformation: Transformation<Bitmap>) = super.transform(transformation) as GlideImageRequest<TranscodeType>

    /**
     * The vararg override forwards the whole array to the parent's vararg transform.
     */
    override fun transforms(vararg transformations: Transformation<Bitmap>) = super.transform(*transformations) as GlideImageRequest<TranscodeType>

    override fun transition(options: TransitionOptions<*, in TranscodeType>) = super.transition(options) as GlideImageRequest<TranscodeType>
}
