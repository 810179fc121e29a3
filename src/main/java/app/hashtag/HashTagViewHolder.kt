/*
 * Binds a hashtag's content text into a list row, reaching the row's text view through a view
 * binding that is created on first use rather than in the constructor.
 */
package app.hashtag

import android.annotation.SuppressLint
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.util.ViewBinder
import com.weltatix.jike.library.data.server.meta.hashtag.HashTag
import app.delegate.lazyInit
import ui.binding.GradualLinearBinding

class HashTagViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    private val binding by lazyInit { ViewBinder.bind(GradualLinearBinding::class.java, itemView) }

    @SuppressLint("SetTextI18n")
    fun bindHashTag(hashTag: HashTag) {
        binding.textView.text = hashTag.content
    }
}
