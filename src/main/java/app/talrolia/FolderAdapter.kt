/*
 * Lists media groups from a backing list that setFolders replaces wholesale before redrawing every
 * row. A click reports the group and whether its row differs from the last clicked one, then
 * records that row as selected.
 */
package app.talrolia

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.media4.MediaGroup
import collections.replace
import com.weltatix.jike.business.picture.R

class FolderAdapter : RecyclerView.Adapter<FolderViewHolder>() {

    private val mMediaFolders = ArrayList<MediaGroup>()

    /**
     * Adapter position of the last clicked row. It starts at 0, so a first click on row 0 reports
     * no change.
     */
    private var selectedIndex = 0
    private var onFolderSelected: ((MediaGroup, Boolean) -> Unit)? = null

    override fun getItemCount(): Int {
        return mMediaFolders.size
    }

    override fun onBindViewHolder(imageSelectorFolderViewHolder: FolderViewHolder, position: Int) {
        imageSelectorFolderViewHolder.bind(mMediaFolders[position])
        imageSelectorFolderViewHolder.itemView.setOnClickListener {
            // Read at click time, so it gives the row's current place in the adapter.
            val newIndex = imageSelectorFolderViewHolder.adapterPosition
            onFolderSelected?.invoke(mMediaFolders[position], newIndex != selectedIndex)
            selectedIndex = newIndex
        }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, type: Int): FolderViewHolder {
        val view = LayoutInflater.from(viewGroup.context).inflate(R.layout.list_item_media_pick_folder, viewGroup, false)
        return FolderViewHolder(view)
    }

    fun setOnFolderSelectedListener(listener: ((MediaGroup, Boolean) -> Unit)?) {
        onFolderSelected = listener
    }

    fun setFolders(imageFolders: List<MediaGroup>) {
        mMediaFolders.replace(imageFolders)
        notifyDataSetChanged()
    }
}
