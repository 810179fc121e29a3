package feeditem

import android.view.View
import android.widget.TextView
import app.collections.FeedHost
import app.ui.holder2.ItemExposureHolder
import com.weltatix.jike.library.data.server.meta.type.SplitBar

/**
 * A feed row that shows one line of text from a [SplitBar] item; a tap on the row goes to
 * [onFeedClick].
 */
abstract class FeedItemViewHolder(view: View, host: FeedHost<*>) : ItemExposureHolder<SplitBar>(view, host) {

    protected abstract val contentView: TextView

    init {
        itemView.setOnClickListener { onFeedClick() }
    }

    protected open fun onFeedClick() {}

    override fun bindItem(oldItem: SplitBar?, newItem: SplitBar, position: Int) {
        contentView.text = newItem.text
    }
}
