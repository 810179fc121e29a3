/*
 * Shows one PlatformItem as a country row and, when tapped, returns the item's code to the hosting
 * activity as its result. Binding sets the title only when it is non-empty, and always sets the
 * name and code. The click listener is attached once in initialize. The companion handler reads
 * holder.item at click time, so it uses whichever item was bound last.
 */
package account.setting

import android.app.Activity
import android.content.Intent
import android.view.View
import account.binding.ListItemCountryCodeBinding
import app.collections.FeedHost
import app.delegate.simpleLazy
import app.ui.holder2.ItemExposureHolder
import app.sso.PlatformItem
import app.util.ContextUtils
import app.util.NullSafe
import app.util.ViewBinder
import view.takeIfVisible

class CountryCodeViewHolder(itemView: View, host: FeedHost<PlatformItem>) : ItemExposureHolder<PlatformItem>(itemView, host) {

    private val binding by simpleLazy { ViewBinder.bind(ListItemCountryCodeBinding::class.java, itemView) }

    private val countryTitleView get() = binding.tvCountryTitle

    private val countryNameView get() = binding.tvCountryName

    private val countryCodeView get() = binding.tvCountryCode

    override fun bindItem(oldItem: PlatformItem?, newItem: PlatformItem, position: Int) {
        countryTitleView.takeIfVisible { newItem.title.isNotEmpty() }?.let {
            it.text = NullSafe.stringOrEmpty(newItem.title)
        }
        countryNameView.text = newItem.name
        countryCodeView.text = newItem.code
    }

    override fun initialize() {
        super.initialize()
        itemView.setOnClickListener { onItemClick(this, it) }
    }

    companion object {
        private fun onItemClick(holder: CountryCodeViewHolder, view: View) {
            // The cast requires the unwrapped context to be an Activity; any other context throws
            // ClassCastException.
            val activity = ContextUtils.unwrapContext(holder.itemView.context) as Activity
            // The result is stored under the key "data"; it is null when no item is bound.
            val intent = Intent().apply { putExtra("data", holder.item?.code) }
            activity.run {
                setResult(Activity.RESULT_OK, intent)
                finish()
            }
        }
    }
}
