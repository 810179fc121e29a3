/*
 * Image helpers built on RxJava. Saving starts in obtainImageFile, which writes a base64 payload
 * for videos or otherwise downloads a url and compresses it through downloadImage and saveToFile.
 * saveImageWithOption then records a tracking event and shows a toast. Three blur variants share
 * blurBitmap: a direct call, one that returns the input on failure, and an Observable run through
 * RxUtils.computation(). createFilter builds a FilterTransformation whose matrix comes from
 * CropHelper for a fixed target size.
 */
package com.weltatix.jike.util

import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.RectF
import android.text.TextUtils
import com.weltatix.jike.R
import app.image.ImageLoader
import app.page.TrackBuilder
import app.page.contentType
import app.share3.ShareContent
import app.toast.ToastAlert
import app.toast.ToastAlertStyle as ToastStyle
import app.util.ImageSaver
import app.util.RxUtils
import app.util.StringResUtils.getFormattedString
import com.weltatix.jike.library.widget.view.CropHelper
import functional.BiMapper
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import transform.FilterTransformation
import blur.StackBlurManager
import java.io.File
import java.util.Locale

object ImageUtils {

    @JvmStatic
    fun obtainImageFile(option: ShareContent, temp: Boolean): Observable<File> {
        return when {
            // Videos save content as a base64 image alongside videoUrl. Other items download their
            // share text: the summary (a picture's watermarked url) while set, else the url.
            option.isVideo -> ImageSaver.saveBase64Image(option.content ?: "", option.videoUrl ?: "", temp)
            else -> downloadImage(option.shareText, temp)
        }
    }

    /**
     * The empty subscribe handlers swallow the error after doOnError has handled it. On failure
     * with a non-empty summary, it clears summary and calls itself again, which runs
     * obtainImageFile once more. Once summary is empty, a further failure shows the
     * save_image_failed toast and does not retry.
     */
    @JvmStatic
    fun saveImageWithOption(option: ShareContent) {
        obtainImageFile(option, false)
            .doOnNext { file ->
                TrackBuilder.of(option.activity)
                    .viewEvent("picture_saved_view")
                    .contentInfo {
                        url = option.url
                        val message = option.message
                        if (message != null) {
                            contentId = message.id
                            contentType = message.contentType()
                        }
                    }
                    .track()
                // The toast names the saved file's parent directory when it has one. Otherwise it
                // falls back to a generic toast in success style.
                file.parent?.let {
                    ToastAlert.showStyled(
                        option.activity,
                        getFormattedString(R.string.hint_message_image_saved, it)
                    )
                } ?: run {
                    ToastAlert.showStyled(option.activity, "保存图片成功", ToastStyle.successStyle)
                }
            }
            .doOnError { e ->
                if (!TextUtils.isEmpty(option.summary)) {
                    option.summary = ""
                    saveImageWithOption(option)
                } else {
                    ToastAlert.showResource(option.activity, R.string.save_image_failed)
                }
            }
            .subscribe({ }, { })
    }

    @JvmStatic
    fun downloadImage(url: String, temp: Boolean): Observable<File> {
        return ImageLoader.loadFile(url)
            .flatMap { file -> saveToFile(temp, file) }
    }

    private fun saveToFile(temp: Boolean, file: File) =
        ImageSaver.compressImageFile(file, temp)

    @JvmStatic
    fun blurBitmap(bitmap: Bitmap, radius: Int): Bitmap {
        val blur = StackBlurManager(bitmap)
        return blur.process(radius)
    }

    /**
     * Does not throw for an OutOfMemoryError or an Exception: it returns the input bitmap
     * unblurred. In the out-of-memory case it first calls System.gc().
     */
    @JvmStatic
    fun blurBitmapSafe(bitmap: Bitmap, radius: Int): Bitmap {
        return try {
            blurBitmap(bitmap, radius)
        } catch (e: OutOfMemoryError) {
            System.gc()
            bitmap
        } catch (e: Exception) {
            bitmap
        }
    }

    fun blurBitmapObservable(bitmap: Bitmap?, radius: Int): Observable<Bitmap> {
        return Observable
            .create<Bitmap> { emitter -> blurBitmapEmit(bitmap, radius, emitter) }
            .compose(RxUtils.computation())
    }

    /**
     * A null bitmap makes bitmap!! throw, which lands in the Exception branch and errors the
     * stream. An OutOfMemoryError with a non-null bitmap emits the unblurred input instead, so the
     * subscriber still gets a value and completion.
     */
    private fun blurBitmapEmit(bitmap: Bitmap?, radius: Int, observableEmitter: ObservableEmitter<Bitmap>) {
        try {
            observableEmitter.onNext(blurBitmap(bitmap!!, radius))
            observableEmitter.onComplete()
        } catch (e: OutOfMemoryError) {
            System.gc()
            if (bitmap != null) {
                observableEmitter.onNext(bitmap)
                observableEmitter.onComplete()
            } else {
                observableEmitter.onError(e)
            }
        } catch (e: Exception) {
            observableEmitter.onError(e)
        }
    }

    @JvmStatic
    fun createFilter(width: Float, height: Float): FilterTransformation {
        // Matrix computation waits until the transformation supplies source and destination rects,
        // and always uses the width and height captured here.
        val mapper: BiMapper<RectF, RectF, Matrix> = BiMapper { src, dst ->
            computeMatrix(width, height, src, dst)
        }
        // Locale.US keeps the decimal point fixed on every device locale. For width 100 and height
        // 50 the string is "100.00000050.000000".
        return FilterTransformation(mapper, String.format(Locale.US, "%f%f", width, height))
    }

    private fun computeMatrix(width: Float, height: Float, src: RectF, dst: RectF): Matrix {
        return CropHelper.calcMatrix(src, dst, width, height)
    }
}
