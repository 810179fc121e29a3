/*
 * Prepares an image file through a fixed chain: probe the type, re-encode, copy PNG text metadata,
 * then copy selected EXIF tags. process probes the source once. Each later step takes the previous
 * step's file and returns either a new file from TempFileFactory or its input unchanged when it
 * skips; the metadata and EXIF steps also return their input when they throw. The metadata and
 * EXIF steps read from the original source file, because the re-encoded bitmap is written without
 * them. Every temp file name carries the run's identity string.
 */
package app.upload

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import androidx.exifinterface.media.ExifInterface
import app.logging.LogForest
import app.logging.withTag
import cachefile.TempFileFactory
import com.weltatix.jike.library.utils.aigc.PngMetadataEditor
import java.io.File
import java.util.UUID

internal class ImageProcessor(private val storage: TempFileFactory) {
    /**
     * Whitelist of EXIF tags carried over from the source; any tag not listed is lost after
     * re-encoding.
     */
    private val exifTags = arrayOf(
        ExifInterface.TAG_F_NUMBER,
        ExifInterface.TAG_DATETIME,
        ExifInterface.TAG_DATETIME_DIGITIZED,
        ExifInterface.TAG_EXPOSURE_TIME,
        ExifInterface.TAG_FLASH,
        ExifInterface.TAG_FOCAL_LENGTH,
        ExifInterface.TAG_PHOTOGRAPHIC_SENSITIVITY,
        ExifInterface.TAG_MAKE,
        ExifInterface.TAG_MODEL,
        ExifInterface.TAG_SUBSEC_TIME,
        ExifInterface.TAG_SUBSEC_TIME_DIGITIZED,
        ExifInterface.TAG_SUBSEC_TIME_ORIGINAL,
        ExifInterface.TAG_WHITE_BALANCE,
        ExifInterface.TAG_IMAGE_WIDTH,
        ExifInterface.TAG_IMAGE_LENGTH,
        ExifInterface.TAG_ORIENTATION,
        ExifInterface.TAG_USER_COMMENT,
    )
    private val logger = LogForest.withTag("ImageProcessor")

    /**
     * Decodes only the bounds, so just the size and MIME type are read and no pixel memory is
     * allocated.
     */
    private fun probeSource(file: File): SourceImage {
        val options = BitmapFactory.Options().apply {
            // If set to true, the decoder will return null (no bitmap),
            // but the out... fields will still be set, allowing the caller to query the bitmap's dimensions and MIME type without allocating memory for the pixels.
            inJustDecodeBounds = true
        }
        BitmapFactory.decodeFile(file.absolutePath, options)
        val mimeType = options.outMimeType
        // A null or unrecognised MIME type falls back to "jpg", so such a file is re-encoded as
        // JPEG if it decodes. "gif" is kept, so GIFs skip every later step.
        val outputExt = when (mimeType) {
            "image/jpeg",
            "image/jpg" -> "jpg"
            "image/png" -> "png"
            "image/gif" -> "gif"
            "image/webp" -> "webp"
            else -> "jpg" // Default to jpg
        }
        logger.info {
            "Source info: size=${options.outWidth}x${options.outHeight} mimeType=$mimeType outputExt=$outputExt"
        }
        return SourceImage(file, mimeType, outputExt)
    }

    /**
     * The full bitmap is decoded before the format check, and the source file is returned when the
     * type has no CompressFormat or the decode fails.
     */
    private fun compressImage(source: SourceImage, next: String): File {
        val options = BitmapFactory.Options()
        val bitmap = BitmapFactory.decodeFile(
            source.file.absolutePath,
            options
        )
        val format = when (source.extension) {
            "png" -> Bitmap.CompressFormat.PNG
            "jpg" -> Bitmap.CompressFormat.JPEG
            "webp" -> Bitmap.CompressFormat.WEBP
            else -> null
        }
        if (null == format) {
            logger.info {
                "skip compress unsupported file type: ${source.mimeType}"
            }
            return source.file
        }
        if (null == bitmap) {
            logger.info {
                "skip compress undecodable file: ${source.file}"
            }
            return source.file
        }
        val outputFile = storage.newFile("process-compress-${next}", source.extension)
        logger.info {
            "compress bitmap from ${source.file} to $outputFile"
        }
        // Applies to JPEG and WEBP; PNG is lossless and ignores the quality value.
        val customQuality = 80
        // The use block closes the stream even if compress throws.
        outputFile.openStream()
            .use {
                bitmap.compress(format, customQuality, it)
            }
        return outputFile.getFile()
    }

    /**
     * Expression body: the if/else and try/catch each yield the file to pass on, and any failure
     * falls back to the input file.
     */
    private fun addExif(
        source: SourceImage,
        file: File,
        next: String,
    ) = if (!setOf("png", "jpg", "webp").contains(source.extension)) {
        logger.info {
            "skip copy exif to unsupported file type: ${source.extension}"
        }
        file
    } else try {
        val outputFile = storage.newFile(
            "process-exif-${next}",
            source.extension,
        )
                .getFile()

        // Copy exif from source to target
        logger.info {
            "copy exif from ${source.file} to $file -> $outputFile"
        }

        // Copy the current image to the output file before writing tags into it.
        file.copyTo(outputFile, overwrite = true)

        // Tags are read from the original source, not from the re-encoded input.
        val oldExif = ExifInterface(source.file)
        val newExif = ExifInterface(outputFile)

        // Only tags present in the source are set; absent tags are left as the copied file has
        // them.
        for (tag in this.exifTags) {
            if (oldExif.hasAttribute(tag)) {
                val value = oldExif.getAttribute(tag)
                logger.debug {
                    "copy exif: $tag -> $value"
                }
                newExif.setAttribute(tag, value)
            }
        }

        // Rewrites outputFile in place with the updated tags.
        newExif.saveAttributes()

        outputFile
    } catch (ex: Throwable) {
        logger.warn(ex) { "copy exif fail" }
        file
    }

    /**
     * Runs only for a decoder MIME type of exactly "image/png"; every other type passes its input
     * through.
     */
    private fun addMetadata(
        source: SourceImage,
        file: File,
        next: String,
    ) = if ("image/png" != source.mimeType) {
        logger.info {
            "skip copy metadata from unsupported file type ${source.mimeType}"
        }
        file
    } else try {
        val outputFile = storage.newFile(
            "process-metadata-${next}",
            source.extension,
        )
            .getFile()

        logger.info {
            "copy textual metadata from ${source.file} to $file -> $outputFile"
        }

        // Following the log above, metadata comes from the source and is combined with the current
        // file into outputFile.
        PngMetadataEditor
            .injectMetadata(source.file, file, outputFile)

        outputFile
    } catch (ex: Throwable) {
        logger.warn(ex) { "copy textual metadata fail" }
        file
    }

    fun process(source: File): File {
        // The hash of a random UUID, as text that may be negative (for example "-1234"), tags the
        // log lines and temp file names of one run.
        val identity = UUID.randomUUID().hashCode().toString()
        logger.info {
            "process start: $source [$identity]"
        }
        val sourceImage = probeSource(source)
        val compressedImage = compressImage(sourceImage, identity)
        // Metadata comes before EXIF, so for PNG the EXIF step works on the file produced by the
        // metadata step.
        val withMetadata = addMetadata(sourceImage, compressedImage, identity)
        val withExif = addExif(sourceImage, withMetadata, identity)
        logger.info {
            "process end: $withExif [$identity]"
        }
        return withExif
    }
}

/**
 * The probed source: its file, its decoder MIME type (null when unknown) and the extension its
 * output files get.
 */
private data class SourceImage(val file: File, val mimeType: String?, val extension: String)
