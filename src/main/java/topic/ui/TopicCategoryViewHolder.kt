/*
 * Binds a TopicCategory row by showing its name. The row is colored yellow when the category is
 * marked clicked, and with the body background otherwise.
 */
package topic.ui

import android.view.View
import android.widget.TextView
import app.collections.FeedHost
import app.delegate.unsafeLazy
import app.theme.resolveColor
import app.ui.holder2.ItemExposureHolder
import app.util.ViewBinder
import com.weltatix.jike.R
import com.weltatix.jike.databinding.CategoryBinding
import com.weltatix.jike.library.data.server.meta.topic.TopicCategory

open class TopicCategoryViewHolder(itemView: View, host: FeedHost<TopicCategory>) : ItemExposureHolder<TopicCategory>(itemView, host) {
    /**
     * Bound from itemView on first access, not in the constructor.
     */
    private val binding: CategoryBinding by unsafeLazy {
        ViewBinder.bind(CategoryBinding::class.java, itemView)
    }

    private val titleView: TextView
        get() = binding.tvTitle

    override fun bindItem(oldItem: TopicCategory?, newItem: TopicCategory, position: Int) {
        titleView.text = newItem.name
        // Both branches set a color, so a recycled row never keeps the highlight of a previous
        // item.
        itemView.setBackgroundColor(itemView.context.resolveColor(if (newItem.clicked) R.color.selectable_yellow else R.color.bg_body_2))
    }
}
