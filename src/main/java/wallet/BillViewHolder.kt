/*
 * Binds one wallet bill row, choosing its layout by whether the bill's type string equals INCOME's
 * enum name. Income rows show the payer's screen name, the description and the platform, with the
 * amount in the secondary colour. Other rows show only the description, with the amount coloured
 * by its sign. Every row shows the amount text and its creation time, and withdrawal rows can also
 * carry a status text.
 */
package wallet

import android.annotation.SuppressLint
import android.view.View
import app.collections.FeedHost
import app.shape.ShapeBackgrounds
import app.theme.colorOf
import app.ui.holder2.ItemExposureHolder
import app.util.DateUtils2
import app.util.ViewBinder
import com.weltatix.jike.R
import com.weltatix.jike.library.data.server.meta.jcoin.Bill
import app.delegate.createLazy
import ui.binding.StatsBinding3
import view.takeIfVisible

class BillViewHolder(itemView: View, host: FeedHost<*>) : ItemExposureHolder<Bill>(itemView, host) {
    private val binding: StatsBinding3 by createLazy { ViewBinder.bind(StatsBinding3::class.java, itemView) }

    @SuppressLint("SetTextI18n")
    override fun bindItem(item: Bill?, newItem: Bill, position: Int) {
        val isIncome = newItem.billType == BillType.INCOME.name

        with(binding) {
            commentView.visibility = if (isIncome) View.VISIBLE else View.GONE
            dateView.visibility = if (isIncome) View.VISIBLE else View.GONE

            if (isIncome) {
                nameView.setTextColor(itemContext.colorOf(R.color.secondary))
                val user = newItem.user
                tagView.text = user?.screenName()
                commentView.text = newItem.description
                dateView.text = newItem.platform
            } else {
                tagView.text = newItem.description
                // Zero counts as a gain: an amount of 0 gets green16 and -5 gets jk_orange20. Both
                // branches set nameView's colour, so a recycled row never keeps the previous
                // bill's colour.
                if (newItem.amount >= 0) {
                    nameView.setTextColor(itemContext.colorOf(R.color.green16))
                } else {
                    nameView.setTextColor(itemContext.colorOf(R.color.jk_orange20))
                }
            }
            likeView.takeIfVisible(block = {
                newItem.statusDescription != null && newItem.billType == BillType.WITHDRAW.name
            })?.let {
                it.text = newItem.statusDescription
            }
            nameView.text = newItem.amountStr
            shareView.text = DateUtils2.formatWithPattern(newItem.createdAt.millis, "yyyy-MM-dd HH:mm")


        }
    }

    /**
     * The dateView background is set once per holder here, not on each bind.
     */
    override fun onCreated() {
        super.onCreated()
        ShapeBackgrounds.fillBuilderWithColor(R.color.dialog_background)
            .withShadowRadius(4f)
            .applyTo(binding.dateView)
    }

}
