/*
 * Tries seven CropDecoder setups in a fixed order on one bitmap and returns the first decoded
 * text. Each attempt and each failure is logged through QrLogger.
 */
package app.qrcode

import android.graphics.Bitmap
import android.graphics.RectF
import app.qrcode2.QrLogger

internal object QrDecoderChain {

    /**
     * 裁剪部分
     */
    private val decoders: List<CropDecoder> = listOf(
            // 全图
            CropDecoder(),
            // 50%
            CropDecoder(scale = 0.5f),
            // 25%
            CropDecoder(scale = 0.25f),
            // 上1/4
            CropDecoder(RectF(0f, 0f, 1f, 0.25f), scale = 1f),
            // 上1/4 200%
            CropDecoder(RectF(0f, 0f, 1f, 0.25f), scale = 2f),
            // 下1/4
            CropDecoder(RectF(0f, 0.75f, 1f, 1f), scale = 1f),
            // 下1/4 200%
            CropDecoder(RectF(0f, 0.75f, 1f, 1f), scale = 2f)
    )

    fun decode(bitmap: Bitmap): String {
        decoders.forEachIndexed { i, decoder ->
            try {
                QrLogger.logMessage("decoder #$i is ready to decode ...")
                // Because forEachIndexed is inline, this return leaves decode itself, so the later
                // decoders never run.
                return decoder.decode2(bitmap)
            } catch (e: Throwable) {
                QrLogger.logError("decoder #$i failed.", e)
            }
        }
        // Reached only after every decoder has thrown.
        throw QrDecodeException("No decoder can recognize the bitmap.")
    }
}
