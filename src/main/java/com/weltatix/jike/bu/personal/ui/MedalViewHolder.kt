/*
 * Renders one Medal as a list row whose exposure is reported through its base holder: bindItem
 * passes the whole item to the medal widget and fills the title and time labels, and onRecycled
 * resets the time label's background.
 */
package com.weltatix.jike.bu.personal.ui

import android.view.View
import android.widget.TextView
import ui.binding.MedalBinding
import com.weltatix.jike.R
import com.weltatix.jike.bu.personal.widget.MedalView
import com.weltatix.jike.library.data.server.meta.user.Medal
import app.delegate.unsafeLazy
import app.collections.FeedHost
import app.ui.holder2.ItemExposureHolder
import app.shape.ShapeBackgrounds
import app.util.ViewBinder
import view.takeIfVisible

class MedalViewHolder(
    itemView: View,
    host: FeedHost<*>
) : ItemExposureHolder<Medal>(itemView, host) {

    /**
     * Created on first access from itemView, so all three view getters below read from one
     * binding.
     */
    private val binding: MedalBinding by unsafeLazy { ViewBinder.bind(MedalBinding::class.java, this.itemView) }

    private val medalView: MedalView
        get() = binding.medalView

    private val tvTitle: TextView
        get() = binding.textSecond

    private val tvTime: TextView
        get() = binding.textFirst

    override fun bindItem(oldItem: Medal?, newItem: Medal, position: Int) {
        medalView.setData(newItem)
        tvTitle.takeIfVisible { !newItem.name.isNullOrEmpty() }?.text = newItem.name
        tvTime.takeIfVisible { !newItem.gotMedalAt.isNullOrEmpty() }?.text = newItem.gotMedalAt
    }

    override fun onRecycled() {
        super.onRecycled()
        // Runs after the base cleanup and gives tvTime a plain fill of the black_10_percent color
        // again.
        ShapeBackgrounds.fillBuilderWithColor(R.color.black_10_percent).applyTo(tvTime)
    }
}
