/*
 * Contract for a screen that shows pictures: it exposes its option, activity and progress source,
 * and accepts progress, message, refresh and finish calls.
 */
package app.media2

import com.weltatix.jike.library.mod_scaffold.CoreActivity

interface PictureHost {
    val pictureOption: PictureHighlight

    fun setProgressVisible(visible: Boolean)

    val activity: CoreActivity

    fun finish()

    fun refreshView()

    val progressSource: ProgressSource

    fun showMessage(message: String)
}
