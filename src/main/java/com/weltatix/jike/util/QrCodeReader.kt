/*
 * Decodes QR codes into text with RxJava, either from a bitmap or from an image URL. A URL is
 * first loaded into a bitmap by the image loader, then flat-mapped into the same decode stream
 * that `readQRCodeObs` builds. Decoding runs on the io scheduler, and results are delivered on the
 * main thread.
 */
package com.weltatix.jike.util

import android.content.Context
import android.graphics.Bitmap
import app.image2.ImageCallback
import app.image2.ImageLoader
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableSource
import io.reactivex.android.schedulers.AndroidSchedulers
import app.qrcode.QrCodec
import app.qrcode2.Result2
import io.reactivex.schedulers.Schedulers

object QrCodeReader {
    @JvmStatic
    fun decodeQrCodeFromUrl(context: Context, url: String): Observable<String> {
        // Emits at most one bitmap, which is then turned into a single decoded string or an error.
        return Observable
            .create<Bitmap> { emitter -> emitBitmapFromUrl(context, url, emitter) }
            .flatMap { bitmap -> flatMapToDecode(bitmap) }
    }

    private fun emitBitmapFromUrl(context: Context, url: String, emitter: ObservableEmitter<Bitmap>) {
        ImageLoader.factory
            .forContext(context)
            .asBitmap()
            .load(url)
            .intoWithListener(object : ImageCallback<Bitmap> {
                // A successful load emits exactly one bitmap and completes the stream.
                override fun onLoaded(bitmap: Bitmap) {
                    emitter.onNext(bitmap)
                    emitter.onComplete()
                }

                // A cleared target emits nothing and does not complete.
                override fun onCleared(data: Bitmap?) {}
            })
    }

    private fun flatMapToDecode(bitmap: Bitmap): ObservableSource<String> {
        return readQRCodeObs(bitmap)
    }

    @JvmStatic
    fun readQRCodeObs(bitmap: Bitmap): Observable<String> {
        // Any exception thrown by the callable, including a failed decode, reaches subscribers as
        // `onError`.
        return Observable
            .fromCallable { decodeBitmapOrThrow(bitmap) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    private fun decodeBitmapOrThrow(bitmap: Bitmap): String {
        val result = QrCodec.decodeBitmap(bitmap)
        // A `Success` carrying null text falls through to the same exception as any other failed
        // result.
        if (result is Result2.Success) {
            result.text?.let { return it }
        }
        throw RuntimeException("decode failed")
    }
}
