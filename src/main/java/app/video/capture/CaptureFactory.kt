/*
 * Creates CaptureEntry objects; getInstance builds a new one on every call.
 */
package app.video.capture

import android.content.Context

object CaptureFactory {
    fun create(context: Context): CaptureEntry = CaptureEntry(context)

    fun getInstance(context: Context): CaptureEntry = create(context)
}
