/*
 * Renders one industry row and routes taps: the row's host records leaf picks for highlighting and
 * refreshes, then the enclosing IndustryChooserActivity either advances a page or enables saving.
 */
package com.weltatix.jike.business.personal.ui

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import butterknife.BindView
import com.jakewharton.rxbinding2.view.RxView
import com.weltatix.jike.R
import com.weltatix.jike.business.core.viewholder.BaseViewHolder
import com.weltatix.jike.core.util.ActivityUtil
import com.weltatix.jike.library.data.server.meta.user.Industry
import com.weltatix.jike.ktx.common.getColorCompat

class IndustryViewHolder(itemView: View, val host: IndustryHost) : BaseViewHolder<Industry>(itemView, host) {
    @BindView(R.id.lay_content)
    lateinit var layContent: ViewGroup

    @BindView(R.id.tv_industry_name)
    lateinit var industryName: TextView

    @BindView(R.id.iv_right_icon)
    lateinit var ivRightIcon: ImageView

    /**
     * Assumes the view lives inside an IndustryChooserActivity; any other host activity makes this
     * cast throw.
     */
    private val activity = (ActivityUtil.findActivity(itemView.context) as IndustryChooserActivity)

    override fun bindEvents() {
        super.bindEvents()

        RxView.clicks(layContent)
                .doOnNext {
                    item?.let {
                        // Only a leaf is handed to the host, and a branch tap passes null; refresh
                        // runs before the activity switches pages.
                        host.onIndustrySelected(if (it.isLastLevel()) item else null)
                        host.refresh()
                        activity.onIndustrySelected(it)
                    }
                }
                .subscribe()
    }

    override fun bindData(oldItem: Industry?, item: Industry, position: Int) {
        industryName.text = item.name
        // Each branch sets both the text color and the icon visibility, because recycled rows keep
        // the previous item's state. Only the leaf equal to host.selectedIndustry turns blue with
        // a visible checkmark, and branches always show the arrow.
        if (item.isLastLevel()) {
            ivRightIcon.setImageResource(R.drawable.ic_common_checkmark_blue)
            if (item == host.selectedIndustry) {
                industryName.setTextColor(activity.getColorCompat(R.color.jike_blue))
                ivRightIcon.visibility = View.VISIBLE
            } else {
                industryName.setTextColor(activity.getColorCompat(R.color.jike_text_dark_gray))
                ivRightIcon.visibility = View.GONE
            }
        } else {
            industryName.setTextColor(activity.getColorCompat(R.color.jike_text_dark_gray))
            ivRightIcon.setImageResource(R.drawable.ic_common_arrow_right)
            ivRightIcon.visibility = View.VISIBLE
        }
    }
}
