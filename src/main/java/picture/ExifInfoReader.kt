/*
 * Turns a picture file's EXIF camera data, plus any AIGC watermark, into one readable text. Each
 * attribute that is present adds one labelled line, and the lines are joined with blank lines
 * between them. When nothing is found, the text "没有信息" is returned instead.
 */
package picture

import androidx.exifinterface.media.ExifInterface
import com.google.gson.Gson
import com.weltatix.jike.library.utils.aigc.AIGCWatermarkReader
import java.io.File
import kotlin.math.roundToInt

fun readExifInfo(file: File): String = buildExifInfo(file)

private fun buildExifInfo(it: File): String {
    val exifInterface = ExifInterface(it)
    // The watermark is read from the same file, separately from the EXIF parser.
    val watermark = AIGCWatermarkReader.readWatermark(it)
    val exifList = mutableListOf<String>()
    exifInterface.getAttribute(ExifInterface.TAG_MAKE)?.also {
        exifList.add("制造商：$it")
    }
    exifInterface.getAttribute(ExifInterface.TAG_MODEL)?.also {
        exifList.add("相机：$it")
    }
    exifInterface.getAttribute(ExifInterface.TAG_F_NUMBER)?.also {
        val fnumber = "𝑓/$it"
        exifList.add("光圈：$fnumber")
    }
    exifInterface.getAttribute(ExifInterface.TAG_EXPOSURE_TIME)?.also {
        // The exposure time is stored in seconds, and its reciprocal gives the shutter
        // denominator: "0.004" becomes 250, shown as "1/250".
        val exposureTime = 1 / (it.toDoubleOrNull() ?: -1.0)
        exifList.add("快门：1/${exposureTime.roundToInt()}")
    }
    exifInterface.getAttribute(ExifInterface.TAG_FOCAL_LENGTH_IN_35MM_FILM)?.also {
        exifList.add("等效35焦距：$it")
    }
    (exifInterface.getAttribute(ExifInterface.TAG_PHOTOGRAPHIC_SENSITIVITY)
        ?: exifInterface.getAttribute(ExifInterface.TAG_ISO_SPEED))?.also {
        // The photographic-sensitivity tag is used when present, with the ISO-speed tag as the
        // fallback.
        exifList.add("ISO：$it")
    }
    watermark?.also {
        // The whole watermark object is written out as JSON.
        exifList.add("AIGC: ${Gson().toJson(watermark)}")
    }
    return if (exifList.isNotEmpty()) exifList.joinToString(separator = "\n\n") else "没有信息"
}
