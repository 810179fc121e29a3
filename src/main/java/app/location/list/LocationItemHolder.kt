/*
 * Binds one location row and forwards taps on it to the chooser screen. bindItem sets the name
 * and, for selected items, shows a letter header in place of the divider. onCreated sets up the
 * click stream once per holder.
 */
package app.location.list

import android.view.View
import android.widget.TextView
import app.collections.FeedHost
import app.data.entity.Entity
import app.rxlifecycle.flatMapNullable
import app.ui.holder2.ItemExposureHolder
import app.util.ContextUtils
import com.weltatix.jike.bu.location.ui.LocationChooserActivity
import ui.binding.LinearCardBinding
import java.util.Locale
import com.jakewharton.rxbinding3.view.clicks
import view.visibleOrGone

class LocationItemHolder(itemView: View, host: FeedHost<Entity>) : ItemExposureHolder<Entity>(itemView, host) {
    private val binding: LinearCardBinding by lazy { LinearCardBinding.bind(itemView) }

    private val tvLetterTitle: TextView get() = binding.titleText
    private val dividerLine: View get() = binding.divider
    private val layChoose: View get() = binding.gradualLayout
    private val tvName: TextView get() = binding.subtitleText

    override fun bindItem(oldItem: Entity?, item: Entity, position: Int) {
        tvName.text = item.name
        tvLetterTitle.visibleOrGone { item.selected }
        dividerLine.visibleOrGone { !item.selected }
        // Only selected items show the header, so pinyin must be non-empty for them; for example,
        // pinyin "beijing" gives the title "B".
        takeIf { item.selected }?.also {
            tvLetterTitle.text = item.pinyin.substring(0, 1).uppercase(Locale.getDefault())
        }
    }

    private fun isChooserScreen(item: Entity): Boolean {
        return ContextUtils.unwrapContext(layChoose.context) is LocationChooserActivity
    }

    private fun getChooserActivity(item: Entity): LocationChooserActivity {
        // The cast only runs after isChooserScreen has passed in the stream, so the context
        // unwraps to a LocationChooserActivity.
        return ContextUtils.unwrapContext(layChoose.context) as LocationChooserActivity
    }

    private fun chooseLocation(activity: LocationChooserActivity) {
        // Reads the holder's current item at tap time rather than the value mapped in the stream;
        // nothing is sent when no item is bound.
        item?.let { activity.onLocationSelected(it) }
    }

    override fun onCreated() {
        super.onCreated()

        layChoose.clicks()
                .flatMapNullable { item }
                .filter(::isChooserScreen)
                .map(::getChooserActivity)
                .subscribe {
                    chooseLocation(it)
                }
    }

}
