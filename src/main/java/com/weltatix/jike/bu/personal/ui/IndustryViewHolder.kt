/*
 * Renders one row of an industry picker and handles taps on it. The adapter's shared industry
 * field holds the current selection. A tap writes that field and calls notifyDataSetChanged so
 * every row rebinds, and bindItem compares each row against it to pick the check mark and
 * highlight. Every tap is also forwarded to the hosting EditIndustryActivity.
 */
package com.weltatix.jike.bu.personal.ui

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import app.theme.getColor
import com.jakewharton.rxbinding3.view.clicks
import com.weltatix.jike.R
import com.weltatix.jike.library.data.server.meta.user.Industry
import databinding.ItemIndustryBinding
import app.delegate.lazyValue
import app.ui.holder2.ItemExposureHolder
import app.util.ViewBinder
import app.util.unwrapContext

class IndustryViewHolder(itemView: View, private val industryAdapter: IndustryAdapter) : ItemExposureHolder<Industry>(itemView, industryAdapter) {
    private val binding by lazyValue { ViewBinder.bind(ItemIndustryBinding::class.java, itemView) }

    private val tvIndustryName: TextView
        get() = binding.tvIndustryName

    private val ivRightIcon: ImageView
        get() = binding.ivRightIcon

    private val layContent: ViewGroup
        get() = binding.layContent

    override fun onCreated() {
        super.onCreated()
        layContent.clicks().doOnNext {
            item?.let {
                // Only a last-level entry can become the selection; tapping any other level clears
                // it, so no row shows a check until a leaf is picked.
                industryAdapter.industry = if (it.isLastLevel) item else null
                // A full refresh is what removes the check from the previously selected row.
                industryAdapter.notifyDataSetChanged()
                activity.onIndustrySelected(it)
            }
        }.subscribe()
    }

    @Suppress("RestrictedApi", "DEPRECATION")
    override fun bindItem(oldItem: Industry?, newItem: Industry, position: Int) {
        tvIndustryName.text = newItem.name
        if (newItem.isLastLevel) {
            ivRightIcon.setImageResource(R.drawable.ic_check)
            if (newItem == industryAdapter.industry) {
                tvIndustryName.setTextColor(getColor(activity, R.color.common_highlight_content))
                ivRightIcon.visibility = View.VISIBLE
            } else {
                tvIndustryName.setTextColor(getColor(activity, R.color.text_normal))
                ivRightIcon.visibility = View.GONE
            }
        } else {
            tvIndustryName.setTextColor(getColor(activity, R.color.text_normal))
            // Non-leaf rows always get a gray arrow in normal color, whatever the selection.
            ivRightIcon.setImageResource(R.drawable.ic_right_arrow_gray)
            ivRightIcon.visibility = View.VISIBLE
        }
    }

    /**
     * The as cast throws if the unwrapped context is not an EditIndustryActivity, so this holder
     * works only inside that screen.
     */
    private val activity = itemView.context.unwrapContext() as EditIndustryActivity
}
