/*
 * Wraps an image config entry and an optional size, and derives from them its URLs and an image
 * load size.
 */
package com.weltatix.jike.bu.main

import android.util.Size
import androidx.annotation.Keep
import com.weltatix.jike.library.data.server.meta.Picture
import com.weltatix.jike.library.data.server.meta.configs.ImageConfigEntry

@Keep
data class CentralEntryCache(
    val data: ImageConfigEntry = ImageConfigEntry(null, null, null),
    val size: Size? = null
) {
    /**
     * The default picUrl comes first if present, then one URL per theme in map iteration order.
     */
    fun allUrls(): List<String> {
        return mutableListOf<String>().apply {
            data.picUrl?.let { add(it) }
            data.themes?.mapTo(this) { it.value.picUrl }
        }
    }

    fun getUrlByTheme(theme: String): String? {
        // A missing theme or a null theme picUrl falls back to the default, which may itself be
        // null.
        return data.themes?.get(theme)?.picUrl ?: data.picUrl
    }

    fun glideSize(): Size {
        val size = this.size
        // Fall back to the original image size when no usable size is known
        return if (size == null || size.width <= 0 || size.height <= 0) {
            Size(Int.MIN_VALUE, Int.MIN_VALUE)
        } else {
            size
        }
    }
}
