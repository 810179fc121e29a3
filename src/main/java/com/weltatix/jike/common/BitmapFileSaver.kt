package com.weltatix.jike.common

import com.weltatix.jike.core.log.Logger
import network.HttpClientProvider
import okhttp3.Request
import java.io.File

object BitmapFileSaver {

    /** Downloads [url] into [file]; false when the request fails or the server refuses it. */
    @JvmStatic
    fun download(url: String?, file: File): Boolean = try {
        HttpClientProvider.getInstance().getClient().newCall(Request.Builder().url(url!!).build()).execute().use { response ->
            if (response.isSuccessful) {
                file.parentFile?.mkdirs()
                file.outputStream().use { response.body!!.byteStream().copyTo(it) }
            }
            response.isSuccessful
        }
    } catch (e: Exception) {
        Logger.e(e)
        false
    }
}
