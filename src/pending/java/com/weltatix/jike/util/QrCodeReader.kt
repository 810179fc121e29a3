package com.weltatix.jike.util

import android.content.Context
import android.graphics.Bitmap
import imageloader.BitmapCallback
import app.image2.ImageLoader
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableSource
import io.reactivex.android.schedulers.AndroidSchedulers
import app.qrcode.QrCodec
import qrdecode.DecodeResult
import scheduler.SchedulerProvider

object QrCodeReader {
    @JvmStatic
    fun decodeQrCodeFromUrl(context: Context, url: String): Observable<String> {
        // Loads a single bitmap, then decodes it. A decode failure reaches subscribers as onError.
        return Observable
            .create<Bitmap> { emitter -> emitBitmapFromUrl(context, url, emitter) }
            .flatMap { bitmap -> flatMapToDecode(bitmap) }
    }

    private fun emitBitmapFromUrl(context: Context, url: String, emitter: ObservableEmitter<Bitmap>) {
        ImageLoader.factory
            .load(context)
            .asBitmap()
            .load(url)
            .into(object : BitmapCallback<Bitmap> {
                override fun onSuccess(bitmap: Bitmap) {
                    // Emits exactly one item and then completes.
                    emitter.onNext(bitmap)
                    emitter.onComplete()
                }

                override fun onLoadCleared(placeholder: Bitmap?) {}
            })
    }

    private fun flatMapToDecode(bitmap: Bitmap): ObservableSource<String> {
        return readQRCodeObs(bitmap)
    }

    @JvmStatic
    fun readQRCodeObs(bitmap: Bitmap): Observable<String> {
        // Decoding runs on the io scheduler. The text or error is delivered on the main thread.
        return Observable
            .fromCallable { decodeBitmapOrThrow(bitmap) }
            .subscribeOn(SchedulerProvider.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    private fun decodeBitmapOrThrow(bitmap: Bitmap): String {
        // Throws unless the result is a Success with non-null text, so every failure turns into
        // onError.
        val result = QrCodec.decodeBitmap(bitmap)
        if (result is DecodeResult.Success) {
            result.text?.let { return it }
        }
        throw RuntimeException("decode failed")
    }
}
