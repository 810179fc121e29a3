/*
 * Debug page that lists toast demos as a two-column grid of buttons, each calling
 * ToastAlert.showStyled with a variant of infoStyle, plus one that dismisses. items pairs a title
 * with a click action, and the inline adapter creates bare Buttons and binds title and action by
 * position. The actions call requireContext only when clicked, so the list can be built at
 * construction, before the fragment is attached.
 */
package debug.panel

import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.feed3.SpacingDecoration
import app.theme.dipToPx
import app.theme.getColor
import app.toast.ToastAlert
import app.toast.ToastPosition
import app.toast.ToastSize
import app.toast.ToastStatus
import app.toast.ToastAlertStyle as ToastStyle
import app.util.StatusBarUtils
import com.weltatix.jike.R
import com.weltatix.jike.bu.debug.ui.DebugActivity
import com.weltatix.jike.databinding.FragmentDebugToastBinding
import com.weltatix.jike.library.utils.FragmentViewBindingDelegate
import page.BasePage

class DebugToastFragment : BasePage() {

    private val binding by FragmentViewBindingDelegate(FragmentDebugToastBinding::class.java)

    override fun getLayoutId() = R.layout.view_list_container

    /**
     * List order is grid order, filled left to right two per row.
     */
    private val items = arrayListOf(
        DebugActivity.ActionItem2("INFO") {
            ToastAlert.showStyled(requireContext(), "INFO")
        },
        DebugActivity.ActionItem2("SUCCESS + SHORT") {
            // copy keeps every other infoStyle field and overrides only status and size; the later
            // entries follow the same pattern with other fields.
            ToastAlert.showStyled(
                requireContext(),
                "SUCCESS",
                ToastStyle.infoStyle.copy(status = ToastStatus.SUCCESS, size = ToastSize.SHORT),
            )
        },
        DebugActivity.ActionItem2("WARNING") {
            ToastAlert.showStyled(
                requireContext(),
                "WARNING",
                ToastStyle.infoStyle.copy(status = ToastStatus.WARNING),
            )
        },
        DebugActivity.ActionItem2("HIGH_LEVEL_INFO + Bottom") {
            ToastAlert.showStyled(
                requireContext(),
                "HIGH_LEVEL_INFO + Bottom",
                ToastStyle.infoStyle.copy(status = ToastStatus.HIGH_LEVEL_INFO, position = ToastPosition.BOTTOM),
            )
        },
        DebugActivity.ActionItem2("HIGH_LEVEL_SUCCESS + DURATION LONG") {
            ToastAlert.showStyled(
                requireContext(),
                "HIGH_LEVEL_SUCCESS",
                ToastStyle.infoStyle.copy(status = ToastStatus.HIGH_LEVEL_SUCCESS, duration = 5000L),
            )
        },
        DebugActivity.ActionItem2("CENTER") {
            ToastAlert.showStyled(
                requireContext(),
                "CENTER",
                ToastStyle.infoStyle.copy(position = ToastPosition.CENTER),
            )
        },
        DebugActivity.ActionItem2("Dismiss") {
            // This entry shows nothing and only asks ToastAlert to dismiss, for example to close
            // the long-duration toast before it ends.
            ToastAlert.dismiss(requireContext())
        },
    )

    override fun onViewReady(view: View) {
        // The delegate is read once into a local so the block below uses a single binding
        // instance.
        val binding = binding
        binding.rv.apply {
            StatusBarUtils.applyTopMargin(this)
            layoutManager = GridLayoutManager(coreActivity, 2)
            // Item spacing is 5 dp converted to pixels by dipToPx, so it scales with screen
            // density.
            addItemDecoration(SpacingDecoration(dipToPx(requireContext(), 5)))
            adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
                override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
                    return ButtonViewHolder(Button(requireContext()).apply {
                        setTextColor(getColor(requireContext(), R.color.colorTextTitle))
                        setBackgroundColor(getColor(requireContext(), R.color.colorFillDefault))
                        // MATCH_PARENT width fills the grid cell, while setMargins takes raw
                        // pixels, so these 5s do not scale with density as the decoration does.
                        val lp = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                            setMargins(5, 5, 5, 5)
                        }
                        layoutParams = lp
                    })
                }

                override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                    // itemView is always the Button built in onCreateViewHolder, so the as? cast
                    // does not fall through for views from this adapter.
                    holder.itemView.run {
                        val item = items[position]
                        (this as? Button)?.text = item.title
                        // The listener is reset on every bind so a recycled button runs the item
                        // at its current position.
                        setOnClickListener {
                            item.onClick()
                        }
                    }
                }

                // items never changes after construction, so the adapter needs no notify calls.
                override fun getItemCount() = items.size
            }
        }
    }
}
