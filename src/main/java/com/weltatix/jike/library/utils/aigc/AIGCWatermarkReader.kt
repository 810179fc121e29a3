/*
 * Looks for an AIGC watermark in a media file and picks the source by extension. MP4 files read
 * only user-data metadata, PNG files try text metadata and then EXIF, and JPEG files read only the
 * EXIF user comment.
 */
package com.weltatix.jike.library.utils.aigc

import android.media.ExifInterface
import app.logging.LogForest
import logging.withTag
import com.google.gson.Gson
import java.io.File

object AIGCWatermarkReader {
    private val logger = LogForest.withTag("AIGC")

    fun readWatermark(file: File): AIGCWatermark? {
        // The match is case-sensitive, so photo.JPG returns null.
        if (file.extension !in listOf("jpg", "jpeg", "png", "mp4")) {
            return null
        }
        val gson = Gson()
        if (file.extension == "mp4") {
            try {
                val meta = Mp4MetadataEditor.readMetadata(file)
                // A missing AIGC key or a parse error both give null, and EXIF is never tried for
                // MP4.
                return meta["AIGC"]?.let {
                    gson.fromJson(it, AIGCWatermark::class.java)
                }
            } catch (e: Throwable) {
                logger.error(e) { "parse AIGC in mp4 userdata fail" }
                return null
            }
        }

        // A PNG with no AIGC text entry, or one that fails to parse, falls through to the EXIF
        // check below.
        if (file.extension == "png") {
            try {
                val meta = PngMetadataEditor.readTextMetadata(file)
                meta["AIGC"]?.let {
                    return gson.fromJson(it, AIGCWatermark::class.java)
                }
            } catch (e: Throwable) {
                logger.error(e) { "parse AIGC in png metadata fail" }
            }
        }

        val exif = ExifInterface(file)
        val userComment = exif.getAttribute(ExifInterface.TAG_USER_COMMENT)
        if (userComment?.contains("AIGC") == true) {
            try {
                // The comment text must be a JSON object whose AIGC field holds the watermark.
                return gson.fromJson(userComment, AIGCWatermarkUserComment::class.java).AIGC
            } catch (e: Throwable) {
                logger.error(e) { "parse AIGC in exif fail" }
            }
        }
        return null
    }
}
