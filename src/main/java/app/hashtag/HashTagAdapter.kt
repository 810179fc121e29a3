/*
 * Backs the hashtag suggestion list. It holds a mutable list of tags, binds each one into a
 * HashTagViewHolder and passes row clicks to a single optional listener. replaceHashTags and clear
 * both call notifyDataSetChanged. HashTagInputController relies on that call to show or hide its
 * suggestion panel.
 */
package app.hashtag

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import collections.replace
import com.weltatix.jike.R
import com.weltatix.jike.library.data.server.meta.hashtag.HashTag
import com.jakewharton.rxbinding3.view.clicks
import app.util.ViewUtils

class HashTagAdapter : RecyclerView.Adapter<HashTagViewHolder>() {

    private var itemClickListener: ((HashTag) -> Unit)? = null

    val hashTags = mutableListOf<HashTag>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HashTagViewHolder {
        val view = ViewUtils.inflate(R.layout.item_hashtag_suggestion, parent)
        return HashTagViewHolder(view)
    }

    override fun getItemCount() = hashTags.size

    override fun onBindViewHolder(holder: HashTagViewHolder, position: Int) {
        holder.bindHashTag(hashTags[position])
        holder.itemView.clicks().subscribe {
            itemClickListener?.invoke(hashTags[position])
        }
    }

    fun replaceHashTags(list: List<HashTag>) {
        this.hashTags.replace(list)
        notifyDataSetChanged()
    }

    fun setOnItemClickListener(listener: ((HashTag) -> Unit)?) {
        itemClickListener = listener
    }

    fun clear() {
        hashTags.clear()
        notifyDataSetChanged()
    }

}
