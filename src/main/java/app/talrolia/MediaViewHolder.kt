/*
 * Base for media-picker cells: the adapter stores the bound file in media, and cells report
 * actions through OnMediaActionListener.
 */
package app.talrolia

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.media4.MediaFile

abstract class MediaViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    var media: MediaFile? = null

    interface OnMediaActionListener {
        fun onPreview(mediaFile: MediaFile?)
        fun onCheck(mediaFile: MediaFile?)
        fun onLongPress(mediaFile: MediaFile?)
    }
}
