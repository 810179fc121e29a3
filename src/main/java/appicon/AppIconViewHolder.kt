/*
 * Binds one AppIcon row: the first image shows the icon, the second shows a selected or unselected
 * dot depending on whether the icon equals AppIconManager.selectedIcon at bind time. Taps on
 * sponsor-only icons by non-sponsors show a styled toast; all other taps go to onSelect.
 */
package appicon

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import app.account2.AccountHelper
import app.toast.ToastAlert
import com.weltatix.jike.R
import ui.binding.TwoIconBinding
import theme.AppIcon
import app.icon.AppIconManager

class AppIconViewHolder(
    private val binding: TwoIconBinding,
    private val onSelect: (Context, AppIcon) -> Unit,
) : RecyclerView.ViewHolder(binding.root) {
    fun bind(appIcon: AppIcon) {
        binding.run {
            // The listener is replaced on every bind so a recycled holder acts on its current
            // icon.
            root.setOnClickListener {
                if (appIcon.forSponsor && !AccountHelper.instance.isSponsor()) {
                    ToastAlert.showStyled(root.context, "选择失败。原因：会员用户可用")
                } else {
                    onSelect(root.context, appIcon)
                }
            }
            imageFirst.setImageResource(appIcon.icon)
            // The dot is only updated on bind; the adapter's full refresh after a change redraws
            // it.
            imageSecond.setImageResource(
                if (AppIconManager.selectedIcon == appIcon) {
                    R.drawable.vector_dot_selected
                } else {
                    R.drawable.vector_dot_unselected
                }
            )
        }
    }
}
