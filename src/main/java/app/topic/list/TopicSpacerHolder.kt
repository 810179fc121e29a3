/*
 * Spacer row whose margin for every data index is the header_title_height dimension.
 */
package app.topic.list

import com.weltatix.jike.R

import android.view.View
import app.collections.FeedHost
import app.theme.getDimen

class TopicSpacerHolder(view: View, host: FeedHost<*>) : TopicViewHolder(view, host) {

    override fun marginFor(dataIndex: Int) = itemView.context.getDimen(R.dimen.header_title_height)

}
