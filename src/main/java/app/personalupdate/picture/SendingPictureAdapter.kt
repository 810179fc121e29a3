/*
 * Shows the pictures picked for a personal update as a grid of tiles, with an add tile after the
 * last picture while there is room. The adapter shares the caller's mutable pictures list: the
 * caller changes it and then calls notifyPictureChanged or movePicture so the visible rows follow.
 * Item count and view type both derive from that list, so the add tile is always the position just
 * past the last picture.
 */
package app.personalupdate.picture

import com.weltatix.jike.R

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.image2.ImageLoader
import app.theme.dipToPixels
import app.util.ViewBinder
import collections.move
import com.weltatix.jike.bu.personalupdate.domain.SendingPictureCell
import transform.RoundedCornersTransformation
import ui.binding.CircleAvatarBinding
import ui.binding.ImageDividerBinding

class SendingPictureAdapter(private val pictures: MutableList<SendingPictureCell>, private val maxCount: Int, private val showAddButton: Boolean) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Fired by a tile's delete button with that picture's current index.
     */
    private var onItemClick: ((Int) -> Unit)? = null
    var onAddClick: (() -> Unit)? = null
        private set
    private var onPictureClick: ((View, Int) -> Unit)? = null

    // One extra slot for the add button
    override fun getItemCount(): Int {
        val size = pictures.size
        // With maxCount 9: 0 pictures gives 1 only if showAddButton is set, 3 pictures give 4, and
        // 9 give 9 with no add tile.
        return if ((showAddButton && size == 0) || (size in 1 until maxCount)) size + 1 else size
    }

    override fun getItemViewType(position: Int): Int {
        return if (pictures.getOrNull(position) == null) {
            TYPE_ADD
        } else {
            TYPE_NORMAL
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is PictureViewHolder -> {
                val binding = holder.binding
                val cell = pictures[position]

                ImageLoader.forView(binding.ivPic).load(cell.url()).placeholder(R.color.image_placeholder).transform(
                        RoundedCornersTransformation(binding.root.context, binding.root.context.dipToPixels(2).toFloat())
                ).into(binding.ivPic)
                // Indexes are looked up at click time because movePicture shifts pictures without
                // rebinding their tiles, so a position captured at bind time could be stale.
                binding.root.setOnClickListener { onPictureClick?.invoke(binding.ivPic, pictures.indexOf(cell)) }
                binding.ivDelete.setOnClickListener { onItemClick?.invoke(pictures.indexOf(cell)) }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            TYPE_ADD -> {
                AddPictureViewHolder(ViewBinder.inflate(ImageDividerBinding::class.java, parent.context, parent, false)) { onAddClick?.invoke() }
            }
            else -> {
                PictureViewHolder(ViewBinder.inflate(CircleAvatarBinding::class.java, parent.context, parent, false))
            }
        }
    }

    /**
     * Call after removing the picture at position from the list. If the list is now empty and
     * there is no add button, both the last picture and the add tile vanish, so a full refresh is
     * used instead of a single removal.
     */
    fun notifyPictureChanged(position: Int) {
        if (pictures.isEmpty() && !showAddButton) {
            notifyDataSetChanged()
        } else {
            notifyItemRemoved(position)
            // Dropping below maxCount brings the add slot back after the pictures.
            if (pictures.size == maxCount - 1) notifyItemInserted(pictures.size)
        }
    }

    fun setOnItemClickListener(completion: ((position: Int) -> Unit)?) {
        this.onItemClick = completion
    }

    fun setOnAddClickListener(completion: (() -> Unit)?) {
        this.onAddClick = completion
    }

    fun setOnPictureClickListener(completion: ((View, position: Int) -> Unit)?) {
        this.onPictureClick = completion
    }

    fun movePicture(fromPosition: Int, toPosition: Int) {
        // Keeps pictures from being dropped onto the add tile.
        if (getItemViewType(toPosition) == TYPE_ADD) return

        pictures.move(fromPosition, toPosition)
        notifyItemMoved(fromPosition, toPosition)
    }

    companion object {
        private const val TYPE_NORMAL = 0
        private const val TYPE_ADD = 1
    }
}
