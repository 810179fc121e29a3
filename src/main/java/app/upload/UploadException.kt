/*
 * Unchecked upload failure whose message joins with commas the source file's existence,
 * readability and length, read at construction, plus the Qiniu response info and JSON body, either
 * of which prints as null.
 */
package app.upload

import com.qiniu.android.http.ResponseInfo
import java.io.File
import org.json.JSONObject

class UploadException(
    private val source: File,
    private val responseInfo: ResponseInfo?,
    private val response: JSONObject?,
) : RuntimeException(
    listOf(
        "Upload failure",
        "source=$source(exist=${source.exists()}, read=${source.canRead()}, length=${source.length()})",
        "info=$responseInfo",
        "response=$response",
    ).joinToString(",")
)
