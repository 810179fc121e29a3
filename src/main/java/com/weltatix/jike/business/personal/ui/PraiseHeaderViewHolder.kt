/*
 * Renders a profile's like and highlight totals into a header row, taking the numbers from the
 * StatsCount given to the constructor rather than from the bound item. Two DecimalFormat instances
 * are set to truncate in the init block and produce one-decimal 'k' or 'm' strings. formatCount
 * chooses exact or abbreviated text depending on whether the viewer owns the profile.
 */
package com.weltatix.jike.business.personal.ui

import android.view.View
import android.widget.TextView
import com.weltatix.jike.R
import com.weltatix.jike.business.core.viewholder.JViewHolder
import com.weltatix.jike.core.scaffold.recyclerview.ViewHolderHost
import com.weltatix.jike.core.util.ViewFinder
import com.weltatix.jike.data.client.ClientData
import com.weltatix.jike.library.data.server.meta.user.StatsCount
import java.math.RoundingMode
import java.text.DecimalFormat

class PraiseHeaderViewHolder(private val statsCount: StatsCount, private val isOwner: Boolean, itemView: View, host: ViewHolderHost<ClientData>)
    : JViewHolder<ClientData>(itemView, host) {

    private val thousandFormat = DecimalFormat("#######.0'k'")
    private val millionFormat = DecimalFormat("####.0'm'")

    init {
        // Truncating instead of the default half-even rounding keeps the label from overstating:
        // 1999 becomes 1.999 and prints as 1.9k, not 2.0k.
        thousandFormat.roundingMode = RoundingMode.DOWN
        millionFormat.roundingMode = RoundingMode.DOWN
    }

    override fun bind(data: ClientData?, i: Int) {
        val tvLikeCount = ViewFinder.find(itemView, R.id.tv_like_count) as TextView
        val tvSelectedCount = ViewFinder.find(itemView, R.id.tv_selected_count) as TextView

        tvLikeCount.text = if (statsCount.liked == 0) {
            "还没有人赞过"
        } else {
            String.format("动态获得 %s 次赞", formatCount(statsCount.liked, isOwner))
        }

        // A zero highlight total hides the second line entirely instead of showing a zero count.
        if (statsCount.highlightedPersonalUpdates != 0) {
            tvSelectedCount.text = String.format("获得 %s 次精选", formatCount(statsCount.highlightedPersonalUpdates, isOwner))
        } else {
            tvSelectedCount.visibility = View.GONE
        }

    }

    // The owner sees exact counts up to a million, others are abbreviated from a thousand on
    private fun formatCount(count: Int, isSelf: Boolean): String {
        // Negative counts print as a mask. For the owner, 2,500,000 takes the thousand branch and
        // prints 2500.0k; for anyone else it prints 2.5m.
        return if (count < 0) {
            "***"
        } else if (isSelf) {
            if (count < 1000000) count.toString() else {
                thousandFormat.format(count / 1000.0)
            }
        } else if (count < 1000) count.toString() else if (count < 1000000) {
            thousandFormat.format(count / 1000.0)
        } else {
            millionFormat.format(count / 1000000.0)
        }
    }
}
