package app.media2

import com.weltatix.jike.library.mod_scaffold.CoreActivity

/**
 * ShareImageData.createFromUrl checks activities for this type to read the shown message.
 */
interface PictureHost {
    fun getPictureOption(): PictureHighlight

    fun setProgressVisible(visible: Boolean)

    fun getActivity(): CoreActivity

    fun finish()

    fun refreshView()

    fun getProgressSource(): ProgressSource

    fun showMessage(message: String)
}
