package app.camera2

import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.RectF

/**
 * 图像处理工具类
 */
object ImageUtils {
    /**
     * 裁剪图像
     *
     * @param cropRateRectF 裁剪区域占比
     */
    fun cropBitmap(bitmap: Bitmap, cropRateRectF: RectF): Bitmap {
        // Rect values are fractions of the bitmap size, e.g. left 0.25 on a 400 px width gives
        // startX 100. The sides are truncated to whole pixels, so the rect must stay within 0..1.
        val startX = cropRateRectF.left * bitmap.width
        val startY = cropRateRectF.top * bitmap.height
        val endX = cropRateRectF.right * bitmap.width
        val endY = cropRateRectF.bottom * bitmap.height
        return Bitmap.createBitmap(bitmap, startX.toInt(), startY.toInt(), (endX - startX).toInt(), (endY - startY).toInt(), null, true)
    }

    fun rotateBitmap (bitmap: Bitmap, degrees: Float, flipHorizontal: Boolean = false, flipVertical: Boolean = false): Bitmap {
        val matrix = Matrix()
        // Rotation comes first and the flips are post-concatenated, so mirroring happens on the
        // rotated axes. Reversing the order changes the result for angles other than 0 or 180.
        matrix.setRotate(degrees)
        if (flipVertical) {
            matrix.postScale(1f, -1f)
        }
        if (flipHorizontal) {
            matrix.postScale(-1f, 1f);
        }
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
    }

    /**
     * Rotates the data by 90 degrees clockwise, using a nested for loop.
     *
     * @param data raw image data, one byte per pixel
     * @param width width of the image
     * @param height height of the image
     *
     * @return transposed data
     */
    fun transposeBytes(data: ByteArray, width: Int, height: Int): ByteArray {
        val rotated = ByteArray(data.size)
        for (row in 0 until height) {
            for (col in 0 until width) {
                // The source has width columns and height rows. The output holds width rows of
                // height bytes each. For example, with width 4 and height 3, source (row 0, col 0)
                // lands at index 2. data must hold at least width * height bytes.
                rotated[col * height + height - row - 1] = data[row * width + col]
            }
        }
        return rotated
    }
}
