/*
 * Picker grid adapter: an optional camera cell sits at position 0, followed by mediaList, while
 * selectedList holds the picked files. View types are 0 for the camera cell, 1 for a picture and 2
 * for a video, derived from the file at each position after removing the camera offset. Holders
 * capture the listener when they are created, so setOnCheckClickListener needs to be called before
 * any holder is made. toggleSelect changes only images and redraws every cell.
 */
package app.talrolia

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.media4.MediaFile
import app.util.ViewUtils
import collections.replace
import com.weltatix.jike.business.picture.R

class TalroLiaAdapter(private val maxCount: Int) : RecyclerView.Adapter<MediaViewHolder>() {

    private var showCamera = true
    private var onCheckClickListener: MediaViewHolder.OnMediaActionListener? = null

    val mediaList = ArrayList<MediaFile>()
    val selectedList = ArrayList<MediaFile>()

    /**
     * Offset of the first media cell: 1 while the camera cell is shown, else 0.
     */
    private val cameraCount: Int
        get() = if (showCamera) 1 else 0

    private fun getMediaAt(position: Int): MediaFile? {
        // With the camera shown, position 0 gives null (the camera) and position 3 gives
        // mediaList[2]. With it hidden, position 0 gives mediaList[0].
        return if (cameraCount > position) null
        else mediaList[position - cameraCount]
    }

    fun isFull(): Boolean {
        // Full exactly when the selection size equals maxCount.
        return maxCount == selectedList.size
    }

    fun hasSelected(): Boolean {
        return selectedList.isNotEmpty()
    }

    override fun getItemCount(): Int {
        return mediaList.size + cameraCount
    }

    override fun getItemViewType(position: Int): Int {
        val media = getMediaAt(position)
        if (media != null) {
            return if (media.isVideo) 2 else 1
        }
        return 0
    }

    override fun onBindViewHolder(holder: MediaViewHolder, position: Int) {
        val media = getMediaAt(position)
        if (media != null) {
            // Stored before binding so the cell's click handlers report this file; the camera cell
            // receives none.
            holder.media = media
            when (holder) {
                is PictureViewHolder ->
                    holder.bind(media, selectedList.contains(media), isFull())

                is PictureViewHolder2 ->
                    holder.bind(media, hasSelected())
            }

        }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): MediaViewHolder {
        return when (viewType) {
            0 -> createCameraViewHolder(viewGroup)
            1 -> createPictureViewHolder(viewGroup)
            2 -> createPictureViewHolder2(viewGroup)
            else -> error("unknown type")
        }
    }

    private fun createCameraViewHolder(parent: ViewGroup): MediaViewHolder {
        return CameraViewHolder(ViewUtils.inflateView(parent.context, R.layout.list_item_media_pick_camera, parent), onCheckClickListener)
    }

    private fun createPictureViewHolder(parent: ViewGroup): MediaViewHolder {
        return PictureViewHolder(ViewUtils.inflateView(parent.context, R.layout.list_item_media_pick_pic, parent), onCheckClickListener)
    }

    private fun createPictureViewHolder2(parent: ViewGroup): MediaViewHolder {
        return PictureViewHolder2(ViewUtils.inflateView(parent.context, R.layout.list_item_media_pick_video, parent), onCheckClickListener)
    }

    fun setMediaList(images: List<MediaFile>) {
        // Replaces the list without notifying; updateData follows it with a full redraw.
        mediaList.replace(images)
    }

    fun updateData(showCamera: Boolean, images: List<MediaFile>) {
        this.showCamera = showCamera
        setMediaList(images)
        notifyDataSetChanged()
    }

    fun setOnCheckClickListener(onCheckClickListener: MediaViewHolder.OnMediaActionListener) {
        this.onCheckClickListener = onCheckClickListener
    }

    fun toggleSelect(media: MediaFile) {
        if (!media.isImage) {
            return
        }
        // remove returns false when the file is absent, so the call toggles it: a present file is
        // removed and an absent one is added.
        if (!selectedList.remove(media)) {
            selectedList.add(media)
        }
        notifyDataSetChanged()
    }

    companion object
}
