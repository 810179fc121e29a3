/*
 * Entry point for QR encoding and decoding. decodeBitmap runs the multi-crop QrDecoderChain, and
 * decodeBytes reads raw YUV frame data, optionally limited to a rectangle. Both wrap any failure
 * in Result2.Failure instead of throwing. encodeBitmap renders text into a black and white bitmap,
 * trims its white border and stretches the code to the requested size.
 */
package app.qrcode

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import app.qrcode2.BitmapYuvConverter
import app.qrcode2.QrLogger
import app.qrcode2.Result2
import com.google.zxing.BarcodeFormat
import com.google.zxing.BinaryBitmap
import com.google.zxing.EncodeHintType
import com.google.zxing.PlanarYUVLuminanceSource
import com.google.zxing.WriterException
import com.google.zxing.common.BitMatrix
import com.google.zxing.qrcode.QRCodeReader
import com.google.zxing.qrcode.QRCodeWriter
import com.google.zxing.common.HybridBinarizer

/**
 * 二维码编解码调用入口
 */
object QrCodec {

    /**
     * A single reader instance is shared by every decodeBytes call.
     */
    private val reader = QRCodeReader()

    /**
     * A null rect reads the whole frame; otherwise only that rectangle is read, without mirroring.
     */
    private fun createSource(data: ByteArray, width: Int, height: Int, rect: Rect?): PlanarYUVLuminanceSource {
        val source = if (rect == null) {
            PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false)
        } else {
            PlanarYUVLuminanceSource(data, width, height, rect.left, rect.top, rect.width(), rect.height(), false)
        }
        return source
    }

    /**
     * 解码二维码：(支持多级裁剪)
     */
    @JvmStatic
    fun decodeBitmap(bitmap: Bitmap): Result2 = try {
        // Fails only after all chain decoders fail, ending with QrDecodeException.
        val s = QrDecoderChain.decode(bitmap)
        Result2.Success(s)
    } catch (e: Throwable) {
        Result2.Failure(e)
    }

    /**
     * 将数据进行解码
     */
    @JvmStatic
    fun decodeBytes(data: ByteArray, width: Int, height: Int, rect: Rect?): Result2 {
        val source = createSource(data, width, height, rect)
        val binarizer = HybridBinarizer(source)
        val bitmap = BinaryBitmap(binarizer)
        // Any Throwable from decoding returns Failure at once.
        val result = try {
            reader.decode(bitmap)
        } catch (e: Throwable) {
            return Result2.Failure(e)
        }
        return Result2.Success(result.text)
    }

    /**
     * 将传入的字符串转换为二维码的Bitmap
     */
    @JvmStatic
    fun encodeBitmap(str: String, width: Int, height: Int): Bitmap? {
        // Margin 0 requests no quiet zone, and UTF-8 lets non-ASCII text be encoded.
        val hints = hashMapOf(
                EncodeHintType.MARGIN to 0,
                EncodeHintType.CHARACTER_SET to "UTF-8"
        )

        // Only a WriterException is logged and turned into null; other exceptions propagate.
        val matrix: BitMatrix = try {
            val writer = QRCodeWriter()
            writer.encode(str, BarcodeFormat.QR_CODE, width, height, hints)
        } catch (e: WriterException) {
            QrLogger.logException(e)
            return null
        }

        val matrixWidth = matrix.width
        val matrixHeight = matrix.height
        val bitmap: Bitmap = BitmapYuvConverter.createBitmap(matrixWidth, matrixHeight) ?: return null
        var xFirst = 0
        var yFirst = 0
        var rightOffset = 0 // 右边下标
        var isFirstLine = false
        // Paints each matrix cell and records the first black cell in row-major order as (xFirst,
        // yFirst). On that row it counts the white cells after the last black one; for example, a
        // 100-wide row whose last black cell is at x 95 gives rightOffset 4.
        for (y in 0 until matrixHeight) {
            for (x in 0 until matrixWidth) {
                val value = matrix.get(x, y)
                bitmap.setPixel(x, y, if (value) Color.BLACK else Color.WHITE)
                if (!isFirstLine && value) {
                    isFirstLine = true
                    xFirst = x
                    yFirst = y
                }
                if (isFirstLine && y == yFirst) {
                    if (value) {
                        rightOffset = 0
                    } else {
                        rightOffset += 1
                    }
                }
            }
        }
        val resultBitmap: Bitmap = BitmapYuvConverter.createBitmap(width, height) ?: return null
        val canvas = Canvas(resultBitmap)
        // The bottom border is taken to equal the top border yFirst.
        val bottomOffset = yFirst // 下边偏移位置(针对白色边框)
        // src cuts off the white border found above, and dst stretches the rest over the whole
        // output bitmap.
        val src = Rect(xFirst, yFirst, bitmap.width - rightOffset, bitmap.height - bottomOffset)
        val dst = Rect(0, 0, width, height)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        canvas.drawBitmap(bitmap, src, dst, paint)
        // The intermediate bitmap is recycled, since only resultBitmap is returned.
        bitmap.recycle() // 释放
        return resultBitmap
    }
}
