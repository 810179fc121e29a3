/*
 * Shows a list of strings with one TagViewHolder per item, and gives the shared click callback to
 * each holder so that clicks report the item's position.
 */
package tags

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.util.ViewUtils
import collections.replace

class StringListAdapter(private val clickCallback: (Int) -> Unit) : RecyclerView.Adapter<TagViewHolder>() {
    private val items = arrayListOf<String>()

    override fun onBindViewHolder(holder: TagViewHolder, position: Int) {
        holder.setText(items[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TagViewHolder {
        val view = ViewUtils.inflateView(parent.context, 2131558799, parent)
        return TagViewHolder(view, clickCallback)
    }

    fun replaceItems(data: List<String>) {
        // The contents are swapped in place and every row is rebound, because no finer-grained
        // change is signalled.
        items.replace(data)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return items.size
    }
}
