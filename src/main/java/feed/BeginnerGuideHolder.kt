package feed

import android.view.View
import android.widget.TextView
import app.collections.FeedHost
import app.feed.menu.TypedViewHolder
import app.rxlifecycle.flatMapNullable
import com.jakewharton.rxbinding3.view.clicks
import com.weltatix.jike.R
import com.weltatix.jike.library.data.server.meta.type.BeginnerGuide
import route.Navigator

/**
 * A beginner guide row: shows the guide text, and a tap opens the guide url.
 */
class BeginnerGuideHolder(itemView: View, host: FeedHost<*>) : TypedViewHolder<BeginnerGuide>(itemView, host) {
    private val tvContent: TextView = itemView.findViewById(R.id.tvContent)

    override fun bindItem(neo: BeginnerGuide?, newItem: BeginnerGuide, position: Int) {
        super.bindItem(neo, newItem, position)
        tvContent.text = newItem.getText()
    }

    override fun initialize() {
        super.initialize()
        // Clicks resolve to the item bound at click time.
        itemView.clicks()
                .flatMapNullable { item }
                .subscribe { Navigator.openUrl(itemView.context, it.url) }
    }
}
