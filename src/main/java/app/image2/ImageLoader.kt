/*
 * Builds Glide image requests tied to a context, fragment or view, and clears Glide targets and
 * views. Each companion factory method picks one private constructor, which stores the context,
 * the Glide request manager and the Glide instance. asType passes these three with the resource
 * class into a GlideImageRequest. asBitmap and asFile do the same, then add shared request
 * options. Of the factory methods, only forContext, clearTarget and clearView first route the
 * context through getSafeContext.
 */
package app.image2

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.View
import androidx.fragment.app.Fragment
import app.util.AppContext
import app.util.ContextUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.weltatix.jike.glide.request.GlideApp
import com.weltatix.jike.glide.request.GlideRequests
import java.io.File

class ImageLoader {
    private val context: Context
    private val requestManager: GlideRequests
    private val glide: Glide

    private constructor(context: Context) {
        this.context = context
        requestManager = GlideApp.with(context)
        glide = Glide.get(context)
    }

    private constructor(fragment: Fragment) {
        // If ContextUtils.unwrapContext returns null, the application from AppContext is used
        // instead.
        context = ContextUtils.unwrapContext(fragment.requireContext()) ?: AppContext.getApp()
        requestManager = GlideApp.with(fragment)
        glide = GlideApp.get(context)
    }

    private constructor(view: View) {
        context = view.context
        requestManager = GlideApp.with(view)
        glide = GlideApp.get(context)
    }

    private fun asDrawable(): GlideImageRequest<Drawable> {
        return asType(Drawable::class.java)
    }

    fun <ResourceType> asType(resourceClass: Class<ResourceType>): GlideImageRequest<ResourceType> {
        return GlideImageRequest(glide, requestManager, resourceClass, context)
    }

    fun asBitmap(): GlideImageRequest<Bitmap> {
        return asType(Bitmap::class.java).apply(bitmapOptions)
    }

    fun asFile(): GlideImageRequest<File> {
        return asType(File::class.java).apply(diskCacheOptions)
    }

    /**
     * Requests with no chosen type decode to Drawable.
     */
    fun load(obj: Any?): GlideImageRequest<Drawable> {
        return asDrawable().load(obj)
    }

    companion object Factory {
        /** The factory itself, for callers that write ImageLoader.factory. */
        val factory: Factory get() = this

        /**
         * lock() makes these shared options immutable, so a request applying them can't change
         * them for every other request.
         */
        private val bitmapOptions = RequestOptions.decodeTypeOf(Bitmap::class.java).lock()
        /**
         * Caches only the source data on disk and skips the memory cache, at low priority, which
         * suits fetching a file rather than showing it.
         */
        private val diskCacheOptions = RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.DATA).priority(Priority.LOW).skipMemoryCache(true)

        private fun findActivity(context: Context): Context {
            if (context is Activity) {
                return context
            }
            // Unwraps baseContext recursively until an Activity or a non-wrapper context is
            // reached. That last context is returned when no Activity is found.
            return if (context is ContextWrapper) findActivity(context.baseContext) else context
        }

        // Falls back to the application context when the hosting activity is finishing or destroyed
        private fun getSafeContext(context: Context): Context {
            val find = findActivity(context)
            // Returns the caller's own context, not the found activity. For example, a wrapper
            // around a finishing activity yields its applicationContext, while a non-activity
            // context comes back unchanged.
            return if (find !is Activity || (!find.isFinishing && !find.isDestroyed)) context else context.applicationContext
        }

        fun clearTarget(context: Context, target: Target<*>) {
            Glide.with(getSafeContext(context)).clear(target)
        }

        fun clearView(view: View) {
            Glide.with(getSafeContext(view.context)).clear(view)
        }

        fun forContext(context: Context): ImageLoader {
            return ImageLoader(getSafeContext(context))
        }

        @JvmStatic
        fun forView(view: View): ImageLoader {
            // Binds to the view as given, with no getSafeContext check, unlike forContext.
            return ImageLoader(view)
        }

        fun forFragment(fragment: Fragment): ImageLoader {
            return ImageLoader(fragment)
        }
    }
}
