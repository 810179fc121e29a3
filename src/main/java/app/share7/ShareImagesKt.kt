/*
 * Suspending helpers that load images through Glide and wrap them as share sources. Every loader
 * goes through awaitGlide, which builds a request from an ImageLoader, blocks for it on the IO
 * dispatcher and resumes the coroutine with the result. Bitmaps are sized with override, and link
 * thumbnails may also get a scaled overlay.
 */
package app.share7

import android.content.Context
import android.graphics.Bitmap
import android.util.Size
import app.image2.GlideImageRequest
import app.image2.ImageLoader
import app.image4.BitmapSource
import app.image4.FileSource
import app.share5.ShareLinkData
import theme.ImageUrls
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import transform.ScaledOverlayTransformation

/**
 * Runs on an IO thread, as Glide's blocking target.get() requires. The result of target.get(), or its
 * failure, resumes the coroutine.
 */
suspend fun <T> Context.awaitGlide(
    model: Any,
    request: ImageLoader.() -> GlideImageRequest<T>
): T = withContext(Dispatchers.IO) {
    suspendCancellableCoroutine { continuation ->
        val target = ImageLoader.forContext(this@awaitGlide)
                .request()
                .load(model)
                .submit()
        // Cancelling the coroutine cancels the Glide target, so the blocking get below does not
        // keep the request alive.
        continuation.invokeOnCancellation {
            target.cancel(true)
        }
        runCatching {
            // These checks skip resuming once the continuation is no longer active.
            if (continuation.isActive) {
                continuation.resume(target.get())
            }
        }.onFailure {
            if (continuation.isActive) {
                continuation.resumeWithException(it)
            }
        }
    }
}

suspend fun Context.loadBitmap(model: Any, size: Size): Bitmap {
    return awaitGlide(model) {
        asBitmap().override(size.width, size.height)
    }
}

suspend fun Context.loadFileImage(model: Any): FileSource {
    val image = awaitGlide(model, FileRequestSelector)
    return FileSource(image)
}

suspend fun Context.loadThumbBitmapImage(url: String): BitmapSource {
    return BitmapSource(loadBitmap(url, thumbSize))
}

suspend fun Context.loadLinkBitmapImage(data: ShareLinkData, borderWidth: Float = .7f): BitmapSource {
    val thumbUrl = data.thumbUrl
    // A null thumbUrl falls back to ImageUrls.shareImageNew. The overlay is only applied when both
    // thumbUrl and overlay are non-null, so the fallback image is never overlaid.
    val image = awaitGlide(thumbUrl ?: ImageUrls.shareImageNew) {
        asBitmap()
                .override(thumbSize.width, thumbSize.height)
                .let {
                    val overlay = data.overlay
                    if (thumbUrl != null && overlay != null) {
                        it.transform(ScaledOverlayTransformation(this@loadLinkBitmapImage, overlay, borderWidth))
                    } else {
                        it
                    }
                }
    }
    return BitmapSource(image)
}

/**
 * All thumbnails here are requested at 100 by 100 pixels.
 */
private val thumbSize = Size(100, 100)
