/*
 * Camera cell of the media picker; each click calls the optional listener's onPreview with null,
 * as it holds no file.
 */
package app.talrolia

import android.view.View
import com.jakewharton.rxbinding3.view.clicks

class CameraViewHolder(
    itemView: View,
    private val listener: MediaViewHolder.OnMediaActionListener?
) : MediaViewHolder(itemView) {

    init {
        itemView.clicks().subscribe { onCameraClick(it) }
    }

    private fun onCameraClick(y: Unit) {
        listener?.let { it.onPreview(null) }
    }
}
