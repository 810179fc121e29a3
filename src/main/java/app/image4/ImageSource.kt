/*
 * Base for image data that can be turned into bytes or a file.
 */
package app.image4

import android.content.Context
import java.io.File

/**
 * 图像数据源，可以转换成文件或byte[]，作为二进制数据处理
 */
abstract class ImageSource {
    abstract fun toBytes(): ByteArray
    abstract fun toFile(context: Context, cache: Boolean = true): File
}
