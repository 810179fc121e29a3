/*
 * Decodes a QR code from a single Bitmap after cutting out a region, given as fractions of the
 * image, and resizing it by a factor. decode2 runs cropAndScale, passes the result through
 * BitmapYuvConverter.toYuv420, binarizes it and decodes it with a new QRCodeReader. Any decoding
 * failure propagates as an exception to the caller.
 */
package app.qrcode

import android.graphics.Bitmap
import android.graphics.RectF
import app.qrcode2.BitmapYuvConverter
import com.google.zxing.BinaryBitmap
import com.google.zxing.LuminanceSource
import com.google.zxing.PlanarYUVLuminanceSource
import com.google.zxing.qrcode.QRCodeReader
import com.google.zxing.common.HybridBinarizer

/**
 * 裁剪并且缩放解码器
 */
internal class CropDecoder constructor(
        /**
         * 裁剪图片, 相对位置
         */
        private val crop: RectF = RectF(0f, 0f, 1f, 1f),
        /**
         * 缩放
         */
        private val scale: Float = 1f
) {

    private fun toLuminanceSource(bitmap: Bitmap): LuminanceSource {
        val width = bitmap.width
        val height = bitmap.height
        val rawData = BitmapYuvConverter.toYuv420(bitmap)
        // The final true asks ZXing to mirror each row horizontally before reading.
        return PlanarYUVLuminanceSource(rawData, width, height, 0, 0, width, height, true)
    }

    /**
     * 裁剪并且缩放
     */
    private fun cropAndScale(bitmap: Bitmap): Bitmap {
        // Fractions are turned into pixels with toInt, which truncates; for example, crop (0,
        // 0.75, 1, 1) on a 400x800 bitmap gives x 0, y 600, width 400 and height 200.
        val croppedBitmap: Bitmap = Bitmap.createBitmap(bitmap,
                (crop.left * bitmap.width).toInt(),
                (crop.top * bitmap.height).toInt(),
                (crop.width() * bitmap.width).toInt(),
                (crop.height() * bitmap.height).toInt())
        // With scale 2 that 400x200 crop becomes 800x400; filter false means no bilinear
        // smoothing.
        return Bitmap.createScaledBitmap(
                croppedBitmap,
                (croppedBitmap.width * scale).toInt(),
                (croppedBitmap.height * scale).toInt(),
                false)
    }

    fun decode2(input: Bitmap): String {
        val bitmap = cropAndScale(input)
        val source = toLuminanceSource(bitmap)
        val binarizer = HybridBinarizer(source)
        val binaryBitmap = BinaryBitmap(binarizer)
        // Throws, for example a ZXing NotFoundException, when no code is found; there is no catch
        // here.
        val result = QRCodeReader().decode(binaryBitmap)
        return result.text
    }
}
