/*
 * Contract for opening a string-named destination with optional data.
 */
package app.media

import android.content.Context

interface Launcher {
    fun launch(context: Context, dest: String, data: Any?)
}
